/*
 * Builds an Elasticsearch client that sends Basic credentials with each request and resolves an
 * alias to an index name; main connects to a local node and prints the index behind the alias
 * "search".
 */
package libraries

import co.elastic.clients.elasticsearch.ElasticsearchClient
import co.elastic.clients.json.jackson.JacksonJsonpMapper
import co.elastic.clients.transport.rest_client.RestClientTransport
import java.util.Base64
import org.apache.http.HttpHost
import org.apache.http.message.BasicHeader
import org.elasticsearch.client.RestClient

suspend fun main() {
    val es = Elastic(
        credentials = Credentials("elastic", "PASSWORD_PLACEHOLDER"),
        address = Address(hostname = "localhost", port = 9200),
        indexName = "test15")
    val indexByAlias = es.alias.getIndexByAlias("search")
    println(indexByAlias)
    println("done")
}

class Credentials(val username: String, val password: String)

class Address(val hostname: String, val port: Int)

class Elastic(credentials: Credentials, address: Address, indexName: String) {
    val index = indexName
    val client = ElasticsearchClient(RestClientTransport(
        RestClient.builder(HttpHost(address.hostname, address.port))
            .setDefaultHeaders(arrayOf(BasicHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString("${credentials.username}:${credentials.password}".toByteArray()))))
            .setHttpClientConfigCallback { it.setThreadFactory { r -> Thread(r).apply { isDaemon = true } } }
            .build(), JacksonJsonpMapper()))
    val alias = Alias()

    inner class Alias {
        // Response keys are index names; only one is returned, and first() throws if none come
        // back.
        suspend fun getIndexByAlias(alias: String) = client.indices().getAlias { it.name(alias) }.result().keys.first()
    }
}
