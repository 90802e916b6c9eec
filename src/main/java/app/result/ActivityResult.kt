package app.result

import creators.ActivityResultCreator
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a result returned from an activity when finished.
 */
class ActivityResult(
    /** The data returned with the result, if any. */
    val data: Intent?,
    /** The result code of the activity. */
    val resultCode: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // Writes the result code, then a presence flag, then the Intent only when the flag is 1.
        // Reading must follow this order to tell null data apart.
        dest.writeInt(if (data == null) 0 else 1)

        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        val resultCodeStr: String = when (resultCode) {
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            Activity.RESULT_OK -> "RESULT_OK"
            else -> resultCode.toString()
        }
        return StringBuilder("ActivityResult{").apply {
            append("resultCode=").append(resultCodeStr).append(", ")
            append("data=").append(data)
        }
            .append('}').toString()
    }

    companion object {
        // ---- Parcelable CREATOR ----

        // Shared creator; 29 selects this type.
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = ActivityResultCreator(29)
    }
}
