/*
 * Page document model for the Elastic index, plus url helpers.
 */
package libraries

class Page {
    enum class CrawlerStatus { NotCrawled, Crawled }
    data class BackLink(var text: String = "", var source: String = "")
    class ForwardLink(val text: String, val href: String)
    /**
     * Data classes, so tests compare these by value.
     */
    data class InferredData(var backLinks: List<BackLink> = listOf(), var domainName: String = "")
    class PageType(var url: String = "", var crawlerStatus: CrawlerStatus = CrawlerStatus.NotCrawled, var inferredData: InferredData = InferredData())
}

fun getDomain(url: String) = java.net.URI(url).host

fun String.cleanUrl() = substringBefore('#').removeSuffix("/")
