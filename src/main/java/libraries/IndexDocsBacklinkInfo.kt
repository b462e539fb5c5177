/*
 * Records the origin page as a backlink on each page it links to. Forward links are handled one
 * after another, in order.
 */
package libraries

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import libraries.Page.BackLink
import libraries.Page.ForwardLink

suspend fun Elastic.putDocsBacklinkInfoByUrl(docForwardLinks: List<ForwardLink>, originUrl: String) {
    docForwardLinks.forEach { docForwardLink ->
        if (docForwardLink.href.cleanUrl() != originUrl.cleanUrl()) {
            withContext(Dispatchers.Default) {
                putDocBacklinkInfoByUrl(docForwardLink.href.cleanUrl(), BackLink(docForwardLink.text, originUrl))
            }
        }
    }
}
