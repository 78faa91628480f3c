/*
 * Handles attachment files: it opens them in an external viewer, copies picked content into
 * app-specific storage and creates image files for capture. Images are decoded and rewritten at
 * half their width and height, while other content is copied byte for byte. Every copy gets a
 * millisecond-timestamp name. openFile exposes files to other apps only through its FileProvider
 * authority, and isFileSizeOK checks a file against the byte limit.
 */
package cz.solledor.truck.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import cz.solledor.truck.App

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtil {
	/**
	 * The limit is in bytes and is checked with <=, so a file of exactly 8,000,000 bytes passes.
	 */
	const val MAX_ATTACHMENT_SIZE = 8000000

	fun openFile(context: Context, storagePath: String) {
		// The authority must match a FileProvider configured for the app, or getUriForFile throws
		// IllegalArgumentException.
		val photoURI: Uri = FileProvider.getUriForFile(
			context,
			"cz.solledor.truck",
			File(storagePath))
		val intent = Intent(Intent.ACTION_VIEW)
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

		// Extensions are matched case-insensitively; a path with none of these endings gets no
		// data or type on the intent.
		if (storagePath.endsWith(".rtf", true)) {
			//RTF file
			intent.setDataAndType(photoURI, "application/rtf")
		} else if (storagePath.endsWith(".pdf", true)) {
			//PDF file
			intent.setDataAndType(photoURI, "application/pdf")
		} else if (storagePath.endsWith(".gif", true)) {
			//gif file
			intent.setDataAndType(photoURI, "image/gif")
		} else if (storagePath.endsWith(".txt", true)) {
			//text file
			intent.setDataAndType(photoURI, "text/plain")
		} else if (storagePath.endsWith(".doc", true) || storagePath.endsWith(".docx", true)) {
			//Word document
			intent.setDataAndType(photoURI, "application/msword")
		} else if (storagePath.endsWith(".ppt", true) || storagePath.endsWith(".pptx", true)) {
			//Powerpoint file
			intent.setDataAndType(photoURI, "application/vnd.ms-powerpoint")
		} else if (storagePath.endsWith(".xls", true) || storagePath.endsWith(".xlsx", true)) {
			//Excel file
			intent.setDataAndType(photoURI, "application/vnd.ms-excel")
		} else if (storagePath.endsWith(".wav", true)) {
			//Audio file
			intent.setDataAndType(photoURI, "application/x-wav")
		} else if (storagePath.endsWith(".mp3", true)) {
			//Audio file
			intent.setDataAndType(photoURI, "audio/mpeg")
		} else if (storagePath.endsWith(".jpg", true) || storagePath.endsWith(".jpeg", true) || storagePath.endsWith(".png", true)) {
			//Image file
			intent.setDataAndType(photoURI, "image/jpeg")
		} else if (storagePath.endsWith(".3gp", true) || storagePath.endsWith(".mpg", true) ||
			storagePath.endsWith(".mpeg", true) || storagePath.endsWith(".mpe", true) ||
			storagePath.endsWith(".mp4", true) || storagePath.endsWith(".avi", true)
		) {
			//Video files
			intent.setDataAndType(photoURI, "video/*")
		}
		// NEW_TASK lets this start an activity from a non-Activity context such as the
		// application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		context.startActivity(intent)
	}

	private fun isImageFile(file: File): Boolean {
		return isImageFile(file.path)
	}

	private fun isImageFile(filePath: String): Boolean {
		return (filePath.endsWith(".jpg", true) ||
			filePath.endsWith(".jpeg", true) ||
			filePath.endsWith(".png", true))
	}

	fun createScaledPicture(inputPath: String): File {
		val stream: InputStream = FileInputStream(inputPath)
		// The copy is always named .jpg, so saveScaledPicture writes JPEG data even for a PNG
		// source.
		val newFileName = System.currentTimeMillis().toString()
		val storageDir: File? = App.instance.getExternalFilesDir(null)
		val file = File(storageDir, "/${newFileName}.jpg")
		// use closes the input stream even if decoding or writing throws.
		stream.use { saveScaledPicture(it, file) }
		return file
	}

	// Saves the picture at half its width and height
	private fun saveScaledPicture(inputStream: InputStream, file: File) {
		val bitmap = BitmapFactory.decodeStream(inputStream)
		// Integer division drops the odd pixel, so 1001x751 becomes 500x375; filter false gives
		// nearest-neighbour sampling.
		val bitmapResized = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, false)
		val fos = FileOutputStream(file)
		// A .png file gets PNG data (with its transparency), any other JPEG at quality 100.
		bitmapResized.compress(if (file.name.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, fos)
		fos.flush()
		fos.close()
	}

	private fun saveByteFile(inputStream: InputStream, file: File) {
		val fos = FileOutputStream(file)
		val buf = ByteArray(4096)
		var len: Int
		// Copies in 4096-byte chunks until read returns -1 at end of stream, writing only the len
		// bytes actually read each time.
		while (true) {
			len = inputStream.read(buf)
			if (len == -1) {
				break
			}
			fos.write(buf, 0, len)
		}
		fos.flush()
		fos.close()
	}

	fun createFileCopy(fileUri: Uri?): File {
		val context = App.instance
		val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
		// The extension comes from the resolver's MIME type, for example image/png gives png, and
		// that decides below whether the copy is rescaled.
		val mimeType = context.contentResolver?.getType(fileUri!!)
		val extension = mimeTypeMap.getExtensionFromMimeType(mimeType)
		val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
		val newFileName = System.currentTimeMillis().toString()
		val file = File(storageDir, "/${newFileName}.${extension}")
		val stream: InputStream? = context.contentResolver?.openInputStream(fileUri!!)
		// The check runs on the new file's name, so it depends entirely on the extension derived
		// above.
		if (isImageFile(file)) {
			saveScaledPicture(stream!!, file)
		} else {
			saveByteFile(stream!!, file)
		}
		stream.close()
		return file
	}

	@Throws(IOException::class)
	fun createEmptyImageFile(context: Context): File {
		// createTempFile adds a unique suffix, so two calls within the same second still get
		// distinct files; the file is created empty on disk.
		val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
		val imageFileName = "TRUCK_" + timeStamp + "_"
		val storageDir: File? = context.getExternalFilesDir(null)
		return File.createTempFile(imageFileName, ".jpg", storageDir)
	}

	fun isFileSizeOK(file: File): Boolean {
		return file.length() <= MAX_ATTACHMENT_SIZE
	}
}
