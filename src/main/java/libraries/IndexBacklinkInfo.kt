/*
 * Adds one backlink to the stored page document for a URL and re-indexes it. The document is
 * looked up by URL first, and a fresh PageType is built when nothing matches.
 */
package libraries

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import libraries.Page.BackLink
import libraries.Page.PageType

suspend fun Elastic.putDocBacklinkInfoByUrl(docUrl: String, originBackLink: BackLink) {
    val docsByUrl = withContext(Dispatchers.Default) {
        docsByUrlOrNull(docUrl, 10)
    }

    var doc = docsByUrl?.firstOrNull()?.source()

    // Id of the same first hit, or null when no document matched.
    val id = docsByUrl?.firstOrNull()?.id()

    if (doc == null) {
        println("making new doc for $docUrl")
        doc = PageType(docUrl)
    }

    // distinctBy keeps the first entry per source, so an existing backlink wins over the new one.
    // For example, sources [a, b] plus b stay [a, b].
    val backLinksWithOrigin = (doc.inferredData.backLinks + originBackLink).distinctBy { it.source }

    doc.inferredData.backLinks = backLinksWithOrigin
    doc.inferredData.domainName = getDomain(docUrl)

    indexPage(doc, id)

    println("Indexed backlink info, url: $docUrl with id $id, backlinks: ${backLinksWithOrigin.size}")
}
