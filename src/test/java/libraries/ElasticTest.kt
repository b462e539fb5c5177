/*
 * Tests run against the StandIn node, which starts once when the port value initializes; mapped
 * gives each test its own index, an alias a-<name> and keyword url and crawlerStatus fields.
 */
package libraries

import co.elastic.clients.elasticsearch.indices.CreateIndexRequest
import kotlin.test.*
import kotlinx.coroutines.runBlocking
import libraries.Page.*

private val port = 9201.also { StandIn(it).start() }

private fun mapped(name: String, test: suspend Elastic.() -> Unit) = runBlocking {
    Elastic(Credentials("elastic", ""), Address("localhost", port), name).run {
        putMapping(CreateIndexRequest.of {
            // Keyword keeps url whole, so term queries match the exact string.
            it.index(name).aliases("a-$name") { a -> a }.mappings { m ->
                m.apply { listOf("url", "crawlerStatus").forEach { properties(it) { p -> p.keyword { k -> k } } } }
            }
        })
        test()
    }
}

class ElasticTest {
    @Test
    fun alias() = mapped("alias") {
        assertEquals("alias", alias.getIndexByAlias("a-alias"))
    }

    @Test
    fun backlink() = mapped("backlink") {
        listOf("a", "b", "a").forEachIndexed { i, s -> putDocBacklinkInfoByUrl("http://x.org", BackLink("$i", s)) }
        // The repeated source "a" is stored only once, so text "2" is missing.
        val data = InferredData(listOf(BackLink("0", "a"), BackLink("1", "b")), "x.org")
        assertEquals(listOf(data), docsByUrlOrNull("http://x.org", 9)!!.map { it.source()!!.inferredData })
    }

    @Test
    fun forwardLinks() = mapped("forward") {
        putDocsBacklinkInfoByUrl(listOf(ForwardLink("o", "http://o"), ForwardLink("q", "http://q/#top")), "http://o")
        assertNull(docsByUrlOrNull("http://o", 1))
        assertEquals(listOf(BackLink("q", "http://o")), docsByUrlOrNull("http://q", 1)!![0].source()!!.inferredData.backLinks)
    }

    @Test
    fun maxValue() = mapped("max") {
        listOf("a", "c", "b").forEach { indexPage(PageType(it), null) }
        // All pages are NotCrawled, giving the top two urls descending for it and none for
        // Crawled.
        assertEquals(listOf(listOf("c", "b"), listOf()), CrawlerStatus.entries.map { maxValueByFieldAndCrawlerStatus(2, "url", it).hits().hits().map { h -> h.source()!!.url } })
    }
}
