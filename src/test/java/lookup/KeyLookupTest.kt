package lookup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** Screens write and read the store under different verbs (put, lookup, find, get); they must meet. */
class KeyLookupTest {
    @Test
    fun valuePutUnderOneNameIsFoundUnderAnother() {
        val panel = Any()
        KeyLookup.put(panel, "d7cdba213231c4628068109da2fbc2b2")
        assertSame(panel, KeyLookup.lookup("d7cdba213231c4628068109da2fbc2b2"))
        assertSame(panel, KeyLookup.find("d7cdba213231c4628068109da2fbc2b2"))
        assertSame(panel, KeyLookup.find(null, "d7cdba213231c4628068109da2fbc2b2"))
        KeyLookup.store().remove("d7cdba213231c4628068109da2fbc2b2")
        assertNull(KeyLookup.get("d7cdba213231c4628068109da2fbc2b2"))
        assertEquals("?", KeyLookup.getOrDefault("?", "d7cdba213231c4628068109da2fbc2b2"))
    }
}
