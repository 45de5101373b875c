/*
 * Checks the app's data binding mapper: unknown or null layout tags give 0, only BR id 0 has a
 * name, and it depends on the base-adapters mapper.
 */
package milavik.kepskeppo.kepesterpoins

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    @Test
    fun answersItsLookups() {
        val mapper = DataBinderMapperImpl()
        assertEquals(0, mapper.getLayoutId(null))
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertEquals("_all", mapper.convertBrIdToString(0))
        assertNull(mapper.convertBrIdToString(1))
        val dependencies = mapper.collectDependencies()
        assertEquals(1, dependencies.size)
        // Fully qualified because it shares the simple name DataBinderMapperImpl with the class
        // under test.
        assertTrue(dependencies[0] is androidx.databinding.library.baseAdapters.DataBinderMapperImpl)
    }
}
