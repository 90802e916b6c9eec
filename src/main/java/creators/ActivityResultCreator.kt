/*
 * Rebuilds ActivityResult values from a Parcel. Construction fails for any type but 29. Each read
 * takes a result code, then a presence flag, then an Intent only when that flag is 1.
 */
package creators

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.result.ActivityResult

/**
 * Parcelable creator shared by type; 29 selects [ActivityResult], the only type there is.
 */
class ActivityResultCreator(private val type: Int) : Parcelable.Creator<ActivityResult> {
    init {
        require(type == 29) { "Unknown parcelable type $type" }
    }

    /** Reads in the order that [ActivityResult.writeToParcel] writes. */
    override fun createFromParcel(source: Parcel): ActivityResult {
        val resultCode = source.readInt()
        // Any other flag value gives null data and reads nothing further.
        val data = if (source.readInt() == 1) Intent.CREATOR.createFromParcel(source) else null
        return ActivityResult(data, resultCode)
    }

    override fun newArray(size: Int): Array<ActivityResult?> = arrayOfNulls(size)
}
