/*
 * Fetches up to batchSize pages whose crawlerStatus matches the given status, sorted descending on
 * a chosen field. The first hit therefore holds that field's largest value.
 */
package libraries

import co.elastic.clients.elasticsearch._types.SortOrder
import co.elastic.clients.elasticsearch.core.SearchResponse
import libraries.Page.CrawlerStatus
import libraries.Page.PageType

suspend fun Elastic.maxValueByFieldAndCrawlerStatus(batchSize: Long, field: String, crawlerStatus: CrawlerStatus): SearchResponse<PageType> {
    return client.search(
        { req ->
            req.index(index)
                .sort { it.field { q -> q.field(field).order(SortOrder.Desc) } }
                .size(batchSize.toInt())
                .query { query ->
                    query.bool { it.must { must -> must.term { it.field("crawlerStatus").value { it.stringValue(crawlerStatus.toString()) } } } }
                }
        },
        PageType::class.java
    )
}
