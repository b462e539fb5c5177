// Stand-in Elasticsearch server: one real node in this JVM.
package libraries

import org.elasticsearch.common.settings.Settings
import org.elasticsearch.node.InternalSettingsPreparer
import org.elasticsearch.node.Node
import org.elasticsearch.transport.Netty4Plugin

/**
 * Disk watermark checks are off, unlike default Elasticsearch, which enforces them.
 */
class StandIn(port: Int) : Node(
    InternalSettingsPreparer.prepareEnvironment(
        Settings.builder().put("path.home", kotlin.io.path.createTempDirectory()).put("discovery.type", "single-node")
            .put("http.port", port).put("cluster.routing.allocation.disk.threshold_enabled", false).build(),
        emptyMap(), null) { "node" },
    listOf(Netty4Plugin::class.java), true)

fun main() {
    StandIn(9200).start()
    Thread.currentThread().join()
}
