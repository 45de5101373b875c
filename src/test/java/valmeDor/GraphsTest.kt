/*
 * Plain JUnit checks of two graph types: connecting is two-way, a link naming an unknown node is
 * dropped, and safeApiCall yields ApiResult.Error even for a block that returns normally.
 */
package valmeDor

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GraphsTest {
    @Test
    fun miviNiaGraphConnectsKnownNamesAndAnswersAnError() {
        val graph = object : miviNia.Graph() {}
        graph.addNode("a")
        graph.addNode("b")
        graph.connect("a", "b")
        // The unknown target is ignored, so a keeps b as its only neighbour.
        graph.connect("a", "unknown")
        assertEquals(listOf("b"), graph.neighborNames("a"))
        assertEquals(listOf("a"), graph.neighborNames("b"))
        assertTrue(runBlocking { graph.safeApiCall({ "ok" }) } is ApiResult.Error)
    }

    @Test
    fun valmeDorGraphConnectsKnownNamesAndAnswersAnError() {
        val graph = object : DependencyGraph() {}
        graph.addVertex("a")
        graph.addVertex("b")
        graph.connect("a", "b")
        // The unknown source is ignored likewise, so b keeps only a.
        graph.connect("unknown", "b")
        assertEquals(listOf("b"), graph.neighborsOf("a"))
        assertEquals(listOf("a"), graph.neighborsOf("b"))
        assertTrue(runBlocking { graph.safeApiCall({ "ok" }) } is ApiResult.Error)
    }
}
