/*
 * Pages through MediaStore images, newest first, and returns content Uris built from each row's
 * _ID. scan checks the requested type and source, runs queryImages on Dispatchers.IO, then sends
 * the list to onComplete or any failure to onError. The running and total counts sit in IntRefs
 * that are passed to ScanProgressReporter.
 */
package com.dalvarix.health.tjbbjkfxzs.util

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import unnamed.ScanProgressReporter

/**
 * Finds the device's images through MediaStore, newest first. The query runs on Dispatchers.IO
 * (onProgress is called there, once per image read); onComplete and onError run in the
 * caller's context.
 */
class MediaScannerManage(private val context: Context) {

    /** Where an image comes from; every image counts as OTHER. */
    enum class ImageSource { OTHER }

    enum class MediaType { IMAGE }

    data class MediaFile(val uri: Uri)

    data class Progress(val currentCount: Int, val totalCount: Int)

    /**
     * Reads up to [limit] images after skipping the first [offset]. Without IMAGE in [types] or
     * OTHER in [sources], nothing matches and onComplete gets an empty list.
     */
    suspend fun scan(
        types: Set<MediaType>,
        sources: Set<ImageSource>,
        offset: Long,
        limit: Long,
        onProgress: (Progress) -> Unit,
        onComplete: (List<MediaFile>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        if (MediaType.IMAGE !in types || ImageSource.OTHER !in sources) {
            onComplete(emptyList())
            return
        }
        val files = try {
            withContext(Dispatchers.IO) { queryImages(offset, limit, onProgress) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            onError(e)
            return
        }
        onComplete(files)
    }

    private fun queryImages(offset: Long, limit: Long, onProgress: (Progress) -> Unit): List<MediaFile> {
        val files = mutableListOf<MediaFile>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"
        val cursor = context.contentResolver.query(collection, projection, null, null, sortOrder)
            ?: throw IllegalStateException("MediaStore query returned no cursor")
        cursor.use { c ->
            val idColumn = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val currentCount = Ref.IntRef()
            val totalCount = Ref.IntRef()
            // The number of rows this page reads: 50 images with offset 10 and limit 20 give 20,
            // and offset 60 gives 0. A negative limit makes coerceIn throw, which also reaches
            // onError.
            totalCount.element = (c.count - offset).coerceIn(0L, limit).toInt()
            // A negative offset also returns an empty list, because moveToPosition fails.
            if (totalCount.element == 0 || !c.moveToPosition(offset.toInt())) return files
            // Reads one row per pass and stops once totalCount rows are read or the cursor runs
            // out.
            do {
                files.add(MediaFile(ContentUris.withAppendedId(collection, c.getLong(idColumn))))
                currentCount.element++
                ScanProgressReporter(onProgress, currentCount, totalCount)
            } while (currentCount.element < totalCount.element && c.moveToNext())
        }
        return files
    }
}
