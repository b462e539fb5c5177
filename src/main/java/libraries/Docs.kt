/*
 * Reads pages by exact url and writes them to the Elastic index, with refresh so searches see them
 * at once.
 */
package libraries

import co.elastic.clients.elasticsearch._types.Refresh
import libraries.Page.PageType

/**
 * Gives null when nothing matches.
 */
suspend fun Elastic.docsByUrlOrNull(url: String, size: Int) = client.search(
    { it.index(index).size(size).query { q -> q.term { t -> t.field("url").value(url) } } },
    PageType::class.java
).hits().hits().ifEmpty { null }

suspend fun Elastic.indexPage(page: PageType, id: String?) =
    client.index<PageType> { it.index(index).id(id).document(page).refresh(Refresh.True) }
