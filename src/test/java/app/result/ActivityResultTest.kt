/*
 * Checks that results written one after another into a single Parcel read back in order through
 * the creator. Also checks how toString renders the result code.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import creators.ActivityResultCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityResultTest {
    @Test
    fun parcelRoundTrip() {
        val parcel = Parcel.obtain()
        // Null data first, so a reader that ignores the presence flag misreads the next result.
        ActivityResult(null, 5).writeToParcel(parcel, 0)
        ActivityResult(Intent("pick").putExtra("id", 7), Activity.RESULT_OK).writeToParcel(parcel, 0)
        // Rewinds to the start, since writing left the position at the end.
        parcel.setDataPosition(0)
        val empty = ActivityResult.CREATOR.createFromParcel(parcel)
        val full = ActivityResult.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // The null-data result must not shift the second read.
        assertEquals(5, empty.resultCode)
        assertNull(empty.data)
        assertEquals(Activity.RESULT_OK, full.resultCode)
        assertEquals("pick", full.data!!.action)
        assertEquals(7, full.data!!.getIntExtra("id", 0))
        // newArray gives an array of nulls of the requested size.
        assertEquals(3, ActivityResult.CREATOR.newArray(3).size)
        // Any type other than 29 fails the creator's require check.
        assertThrows(IllegalArgumentException::class.java) { ActivityResultCreator(1) }
    }

    @Test
    fun toStringNamesResultCode() {
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", ActivityResult(null, Activity.RESULT_OK).toString())
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}", ActivityResult(null, Activity.RESULT_CANCELED).toString())
        // A code with no constant name is printed as its number.
        assertEquals("ActivityResult{resultCode=5, data=null}", ActivityResult(null, 5).toString())
    }
}
