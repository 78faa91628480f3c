/*
 * Moves message attachments between the server and this device, and records each result through
 * MessageRepository. downloadFile enqueues an asynchronous request, and saveToStorage writes the
 * body under a free name in the app's external files directory; a coroutine then stores the path
 * and opens the file. uploadFile sends each new attachment path as its own blocking multipart
 * request. On success, onFileAttached moves that path from the new list to the uploaded list. On
 * failure, the message is marked undelivered. Both directions share one Retrofit instance and the
 * stored hash and login.
 */
package cz.solledor.truck.network.file

import android.content.Context
import android.util.Log
import android.widget.Toast

import cz.solledor.truck.R
import cz.solledor.truck.data.db.entity.MessageItem
import cz.solledor.truck.data.db.entity.MessageItemFile
import cz.solledor.truck.data.repository.MessageRepository
import cz.solledor.truck.util.Configuration
import cz.solledor.truck.util.FileUtil

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class FileNetwork(baseUrl: String, private val context: Context, private val messageRepository: MessageRepository) {

    /**
     * Built without any converter or interceptor, so responses stay raw ResponseBody values and
     * the hash and nick are not added automatically.
     */
    private val retrofit: Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).build()

    private val fileNetworkService = retrofit.create(FileNetworkService::class.java)

    fun downloadFile(attachment: MessageItemFile) {
        val result = fileNetworkService.downloadFile(attachment.getHashDownloadLink())
        Log.e("FILE LINK", attachment.getHashDownloadLink())
        result.enqueue(object : Callback<ResponseBody> {
            // Also reached from onResponse when a response has no body, so any failed download
            // shows the same toast.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("FILE DOWNLOAD", "onFailure")
                Toast.makeText(
                    context,
                    R.string.notification_attach_download_fail,
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                Log.e("FILE DOWNLOAD", "onResponse")
                // A non-success status has no body, and is reported as a failed download.
                saveToStorage(attachment, response.body() ?: return onFailure(call, HttpException(response)))
            }
        })
    }

    fun saveToStorage(attachment: MessageItemFile, body: ResponseBody) {
        val path = context.getExternalFilesDir(null)
        // Taking File(...).name keeps only the last path segment of the stored name and extension,
        // so a name containing slashes cannot point outside the target directory.
        val fileName = File(attachment.name).name
        val extension = File(attachment.extension).name
        // Example: for "report.v2.pdf" with extension "pdf" already present, the loop tries
        // "report.v2(1).pdf", then "report.v2(2).pdf", until one is free.
        val name = fileName.substringBeforeLast(".")
        var file = File(path, fileName)

        // Pick a free name: "name(1).ext", "name(2).ext", ...
        var count = 1
        while (file.exists()) {
            file = File(path, "$name($count).$extension")
            ++count
        }

        val buffer = ByteArray(1024 * 4)
        val inputStream = body.byteStream()
        val outputStream = FileOutputStream(file)
        // Copies in 4 KiB chunks until read returns -1 at end of stream; both streams are closed
        // even when the copy throws.
        try {
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) break
                outputStream.write(buffer, 0, read)
            }
        } finally {
            outputStream.close()
            inputStream.close()
        }

        // The record is updated and the file opened in a coroutine, so the attachment's
        // storagePath and name change only after saveToStorage has returned.
        GlobalScope.launch {
            attachment.storagePath = file.absolutePath
            attachment.name = file.name
            Log.e("SAVIG", attachment.toString())
            messageRepository.upsertMessageItemFile(attachment)
            FileUtil.openFile(context, attachment.storagePath)
        }
    }

    /**
     * Each upload uses execute, which blocks the calling thread, and the files are sent one after
     * another.
     */
    fun uploadFile(messageItem: MessageItem){
        // A missing hash or login is sent as an empty string rather than omitted.
        val hash =
            Configuration.getString("hash", "")
                .toString()
        val nick =
            Configuration.getString("login", "")
                .toString()


        val fileHashRequestBody = hash.toRequestBody(
            "text/plain".toMediaTypeOrNull())
        val fileNickRequestBody = nick.toRequestBody(
            "text/plain".toMediaTypeOrNull())

        for (path in messageItem.newAttachmentFilePaths) {
            val file =
                File(path)
            Log.e("SYNCHRONIZE FILEPATH", path)
            Log.e("SYNCHRONIZE FILE", file.toString())
            val fileRequestBody =
                file.asRequestBody("file/*".toMediaTypeOrNull())

            // The form field is "aau", and the full local path is sent as the file name.
            val part = MultipartBody.Part.createFormData("aau", path, fileRequestBody)
            val request =
                fileNetworkService.uploadFile(fileHashRequestBody, fileNickRequestBody, part)
            try {
                val result = request.execute()
                // An error status goes the failure way below, like a failed request.
                if (!result.isSuccessful) throw HttpException(result)
                Log.e("SYNCHRONIZE FILE", "success " + result.code())

                // The reply body is read as UTF-8 text; it is null when the server sends no body.
                val serverName = result.body()?.bytes()?.let { String(it, Charsets.UTF_8) }
                Log.e("SYNCHRONIZE FILE", "success $serverName")
                onFileAttached(file, serverName, messageItem)
            } catch (t: Throwable) {
                Log.e("SYNCHRONIZE FILE", "failure message = " + t.message)
                Log.e("SYNCHRONIZE FILE", "failure cause = " + t.cause)

                // A failure does not stop the loop, so later files are still tried. The failed
                // path stays in newAttachmentFilePaths, so onFileAttached never sets this message
                // back to new.
                GlobalScope.launch {
                    messageItem.status = MessageItem.STATUS_UNDELIVERED
                    messageRepository.upsertMessageItem(messageItem)
                }
            }
            Log.e("SYNCHRONIZE", "FILE UPLOAD END")
        }
    }

    fun onFileAttached(file: File, fileName: String?, messageItem: MessageItem) {
        // Strips every quote and square bracket from the reply. Example: ["a1b2.jpg"] becomes
        // a1b2.jpg.
        val realServerName = fileName?.replace("\"", "")?.replace("[","")?.replace("]","")
        // Example entry: {"originalName": "photo.jpg","name":"a1b2.jpg"}.
        val messageAttachment = "{" +
                "\"originalName\": \"${file.name}\"," +
                "\"name\":\"$realServerName\"" +
                "}"
        // Blocks, so the message is sent only after its attachment list is updated; the list of new
        // paths is replaced rather than changed, as uploadFile is still iterating the old one.
        runBlocking {
            messageItem.uploadedAttachmentFilePaths.add(messageAttachment)
            messageItem.newAttachmentFilePaths = messageItem.newAttachmentFilePaths.toMutableList().apply { remove(file.absolutePath) }

            // The status changes only when no new paths remain; otherwise the message keeps its
            // current status.
            if(messageItem.newAttachmentFilePaths.size==0)
                messageItem.status = MessageItem.STATUS_NEW
            messageRepository.upsertMessageItem(messageItem)
            Log.e("SYNCHRONIZE FILE", "REMOVE FROM LIST" + messageItem.newAttachmentFilePaths.size)
        }
    }
}
