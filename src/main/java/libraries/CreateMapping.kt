/*
 * Creates an index from a prepared request through the client's indices API and returns the
 * response.
 */
package libraries

import co.elastic.clients.elasticsearch.indices.CreateIndexRequest
import co.elastic.clients.elasticsearch.indices.CreateIndexResponse

suspend fun Elastic.putMapping(mappingRequest: CreateIndexRequest):CreateIndexResponse =
    client.indices().create(mappingRequest)
