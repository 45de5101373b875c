/*
 * Undirected graph keyed by vertex name: addVertex must precede connect, since unknown names
 * resolve to null and link silently skips them.
 */
package valmeDor

import java.io.IOException

abstract class DependencyGraph {
    private val vertices: MutableMap<String, Vertex> = mutableMapOf()

    data class Vertex(val name: String) {
        val neighbors: MutableSet<Vertex> = mutableSetOf()
    }

    fun addVertex(name: String) {
        // Re-adding a name replaces the vertex, so lookups lose its edges.
        vertices[name] = Vertex(name)
    }

    fun connect(first: String, second: String) {
        link(vertices[first], vertices[second])
    }

    private fun link(parent: Vertex?, child: Vertex?) {
        // Edges go both ways; Vertex equality uses only name, so duplicates collapse.
        child?.let { parent?.neighbors?.add(it) }
        parent?.let { child?.neighbors?.add(it) }
    }

    fun neighborsOf(name: String): List<String> {
        return vertices[name]?.neighbors?.map { it.name } ?: emptyList()
    }

    open suspend fun <T> safeApiCall(
        function: suspend () -> T,
        tag: String = ""
    ): ApiResult<T> {
        return ApiResult.Error(IOException("Unknown error"))
    }
}
