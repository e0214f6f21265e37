/*
 * Handles the result of one photo-staging request out of several. On success it writes the staged
 * URI into uris at its index; on any failure it stores the exception in owner.errors at that same
 * index. In both cases it counts down the shared latch, so with three photos and a count of 3 the
 * waiter wakes after the third callback.
 */
package app.bridge

import sdk.ApiResponse
import sdk.RequestCallback
import sdk.ResponseException
import sdk.SdkException
import java.util.concurrent.CountDownLatch

class PhotoStagingCallback(
    val uris: Array<String?>,
    val index: Int,
    val owner: StagingUploadTask,
    val latch: CountDownLatch
) : RequestCallback {

    override fun onCompleted(response: ApiResponse?) {
        try {
            val graphResponse = response!!

            val error = graphResponse.error
            if (error != null) {
                val message = error.errorMessage() ?: "Error staging photo."
                val exception = ResponseException(graphResponse, message)
                throw exception
            }

            val data = graphResponse.json
            if (data == null) {
                val exception = SdkException("Error staging photo.")
                throw exception
            }

            val stagedUri = data.optString("uri")
            if (stagedUri == null) {
                val exception = SdkException("Error staging photo.")
                throw exception
            }

            uris[index] = stagedUri
        } catch (e: Exception) {
            val task = owner
            val failures = task.errors
            failures[index] = e
        }

        // Runs after both success and a caught failure; without it, a failed upload would leave
        // the waiter blocked forever.
        latch.countDown()
    }
}
