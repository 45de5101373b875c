/*
 * An undirected graph whose nodes are found by name. addNode registers a Node, connect links two
 * registered nodes both ways, and neighborNames reads one node's links back as names.
 */
package miviNia

import java.io.IOException

public abstract class Graph {
    class Node(val name: String) {
        val neighbors: MutableSet<Node> = mutableSetOf()

        override fun toString() = "Vertex(name=$name)"

        /**
         * Equality and hash use only name, so a neighbor set keeps at most one Node per name.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Node) return false
            if (name != other.name) return false
            return true
        }
        override fun hashCode(): Int {
            return name.hashCode()
        }
    }

    private val nodesByName = mutableMapOf<String, Node>()

    fun addNode(name: String) {
        // Adding an existing name replaces its Node with a fresh one that has no neighbors.
        nodesByName[name] = Node(name)
    }

    fun neighborNames(name: String): List<String> =
        nodesByName[name]?.neighbors?.map { neighbor -> neighbor.name } ?: listOf()

    fun connect(first: String, second: String) {
        link(nodesByName[first], nodesByName[second])
    }

    /**
     * Nothing is linked unless both names were registered, and unknown names fail silently.
     */
    private fun link(a: Node?, b: Node?) {
        if (a != null && b != null) a.neighbors.add(b)
        if (b != null && a != null) b.neighbors.add(a)
    }

    // apiCall is not invoked; an unknown error is always returned
    suspend fun <T> safeApiCall(apiCall: suspend () -> T, errorMessage: String = "")
    : valmeDor.ApiResult<T> {
        return valmeDor.ApiResult.Error(IOException("Unknown error"), "")
    }
}
