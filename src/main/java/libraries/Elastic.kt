package libraries

suspend fun main() {
    // Targets a local node on Elasticsearch's default HTTP port.
    val es = Elastic(
        credentials = Credentials("elastic", "PASSWORD_PLACEHOLDER"),
        address = Address(hostname = "localhost", port = 9200),
        indexName = "test15")
    val indexByAlias = es.alias.getIndexByAlias("search")
    println(indexByAlias)
    println("done")
}
