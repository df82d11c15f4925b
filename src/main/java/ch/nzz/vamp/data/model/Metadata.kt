/*
 * Carries one article's metadata, filled by Gson through the field-level SerializedName keys, and
 * hand-implements Parcelable so instances can cross Android Parcel boundaries. writeToParcel
 * writes the fields in one fixed sequence and CREATOR.createFromParcel reads them back in that
 * exact sequence, so any field added or moved must change both sides together. Each nullable
 * nested object, map, Int or enum is preceded by an int flag, 0 for null and 1 for present. A
 * secondary constructor derives an instance from gallery data, optionally borrowing channel fields
 * from existing metadata.
 */
package ch.nzz.vamp.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
data class Metadata(
    @field:SerializedName("fullUrl")
    val fullUrl: String?,

    @field:SerializedName("channel")
    val channel: String?,

    @field:SerializedName("subChannel")
    val subChannel: String?,

    @field:SerializedName("subSubChannel")
    val subSubChannel: String?,

    @field:SerializedName("breadcrumbs")
    val breadcrumbs: List<Breadcrumb>?,

    @field:SerializedName("department")
    val department: Department?,

    @field:SerializedName("nzzId")
    val nzzId: String?,

    @field:SerializedName("nzzPath")
    val nzzPath: String?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("publicationLastUpdated")
    val publicationLastUpdated: String?,

    @field:SerializedName("publicationDate")
    val publicationDate: String?,

    @field:SerializedName("documentsUrls")
    val documentsUrls: List<String?>?,

    @field:SerializedName("mp3")
    val mp3: HashMap<String?, TrackInfo>?,

    @field:SerializedName("catchline")
    val catchline: String?,

    @field:SerializedName("documentId")
    val documentId: Int?,

    @field:SerializedName("url")
    val url: String?,

    @field:SerializedName("image")
    val image: Image?,

    @field:SerializedName("audioUrl")
    val audioUrl: String?,

    @field:SerializedName("tag")
    val tag: String?,

    @field:SerializedName("link")
    val link: String?,

    @field:SerializedName("piano")
    val pianoMetadata: PianoMetadata?,

    @field:SerializedName("supportsFontChange")
    val supportsFontChange: Boolean,

    @field:SerializedName("coloredHeader")
    val coloredHeader: ColoredHeader?,

    @field:SerializedName("openCommentsSection")
    val openCommentsSection: Boolean,
) : Parcelable {

    // Takes only the three channel fields from metadata, which all become null when metadata is
    // null. sharingUrl fills both fullUrl and url, the gallery id becomes nzzId, both booleans are
    // false, and every other field is null.
    constructor(
        galleryData: GalleryData, metadata: Metadata?, pianoMetadata: PianoMetadata?
    ) : this(
        fullUrl = galleryData.sharingUrl,
        channel = metadata?.channel,
        subChannel = metadata?.subChannel,
        subSubChannel = metadata?.subSubChannel,
        publicationLastUpdated = null,
        publicationDate = null,
        breadcrumbs = null,
        department = null,
        title = galleryData.articleTitle,
        link = null,
        nzzId = galleryData.id,
        nzzPath = null,
        documentsUrls = null,
        mp3 = null,
        catchline = null,
        documentId = null,
        audioUrl = null,
        tag = null,
        pianoMetadata = pianoMetadata,
        url = galleryData.sharingUrl,
        image = null,
        supportsFontChange = false,
        coloredHeader = null,
        openCommentsSection = false
    )

    // Returns 0 because no field is written as a file descriptor.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(fullUrl)
        writeString(channel)
        writeString(subChannel)
        writeString(subSubChannel)
        // A list is written as flag, then size, then each element's own data. For example, two
        // breadcrumbs write 1, 2, then breadcrumb one, then breadcrumb two.
        if (breadcrumbs == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(breadcrumbs.size)
            breadcrumbs.forEach { breadcrumb ->
                breadcrumb.writeToParcel(parcel, flags)
            }
        }
        if (department == null) writeInt(0)
        else {
            writeInt(1)
            department.writeToParcel(parcel, flags)
        }
        writeString(nzzId)
        writeString(nzzPath)
        writeString(title)
        writeString(publicationLastUpdated)
        writeString(publicationDate)
        // No presence flag is needed here, because Parcel's string-list write encodes null itself
        // and createStringArrayList returns null for it.
        writeStringList(documentsUrls)
        if (mp3 == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(mp3.size)
            // Each entry writes its key and then its value. HashMap iteration order is
            // unspecified, but the reader rebuilds a HashMap, so the order does not matter. A null
            // key is written as a null string and read back as null.
            mp3.entries.forEach { entry ->
                writeString(entry.key)
                entry.value.writeToParcel(parcel, flags)
            }
        }
        writeString(catchline)
        // A plain writeInt cannot represent null, so the flag separates an absent documentId from
        // any real number, including 0.
        if (documentId == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(documentId)
        }
        writeString(url)
        if (image == null) writeInt(0)
        else {
            writeInt(1)
            image.writeToParcel(parcel, flags)
        }
        writeString(audioUrl)
        writeString(tag)
        writeString(link)
        if (pianoMetadata == null) writeInt(0)
        else {
            writeInt(1)
            pianoMetadata.writeToParcel(parcel, flags)
        }
        // Booleans travel as 1 or 0, and any non-zero value reads back as true.
        writeInt(if (supportsFontChange) 1 else 0)
        if (coloredHeader == null) writeInt(0)
        else {
            writeInt(1)
            // The enum is stored by its constant name, and the reader resolves it with valueOf.
            // The name must therefore match a constant of ColoredHeader when it is read, or
            // valueOf throws.
            writeString(coloredHeader.name)
        }
        writeInt(if (openCommentsSection) 1 else 0)
    }

    // Android looks up this companion under the name CREATOR to rebuild Metadata from a Parcel.
    companion object CREATOR : Parcelable.Creator<Metadata> {

        /**
         * Every read must mirror the matching write in writeToParcel. A single missed or extra
         * readInt shifts all later fields and corrupts the result.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val fullUrl = readString()
            val channel = readString()
            val subChannel = readString()
            val subSubChannel = readString()
            val breadcrumbs =
                if (readInt() == 0) null
                else {
                    val breadcrumbsSize = readInt()
                    // The list capacity is preset to the written size, so filling it does not
                    // cause a resize.
                    ArrayList<Breadcrumb>(breadcrumbsSize).apply {
                        repeat(breadcrumbsSize) { add(Breadcrumb.CREATOR.createFromParcel(parcel)) }
                    }
                }
            val department =
                if (readInt() == 0) null else Department.CREATOR.createFromParcel(parcel)
            val nzzId = readString()
            val nzzPath = readString()
            val title = readString()
            val publicationLastUpdated = readString()
            val publicationDate = readString()
            val documentsUrls = createStringArrayList()
            val mp3 = if (readInt() == 0) null else {
                val mp3Size = readInt()
                HashMap<String?, TrackInfo>(mp3Size).apply {
                    repeat(mp3Size) { put(readString(), TrackInfo.CREATOR.createFromParcel(parcel)) }
                }
            }
            val catchline = readString()
            // The flag is consumed first, and the value is read only when the flag is 1.
            val documentId = if (readInt() == 0) null else readInt()
            val url = readString()
            val image = if (readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
            val audioUrl = readString()
            val tag = readString()
            val link = readString()
            val pianoMetadata =
                if (readInt() == 0) null else PianoMetadata.CREATOR.createFromParcel(parcel)
            val supportsFontChange = readInt() != 0
            // The !! holds because the name is written only when coloredHeader is non-null and its
            // flag is 1.
            val coloredHeader = if (readInt() == 0) null else ColoredHeader.valueOf(readString()!!)
            val openCommentsSection = readInt() != 0

            // Arguments are positional in primary-constructor order. Reordering the constructor's
            // same-typed String parameters would silently swap values.
            Metadata(
                fullUrl,
                channel,
                subChannel,
                subSubChannel,
                breadcrumbs,
                department,
                nzzId,
                nzzPath,
                title,
                publicationLastUpdated,
                publicationDate,
                documentsUrls,
                mp3,
                catchline,
                documentId,
                url,
                image,
                audioUrl,
                tag,
                link,
                pianoMetadata,
                supportsFontChange,
                coloredHeader,
                openCommentsSection
            )
        }

        /**
         * Creates the typed array that Parcel needs for Metadata arrays, with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<Metadata>(size)

    }
}
