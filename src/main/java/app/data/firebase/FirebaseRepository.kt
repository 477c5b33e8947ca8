/*
 * Downloads a client certificate file from Firebase Storage and reads its password from the
 * Realtime Database, returning each as an ApiResponse. Both suspend functions block on Play
 * Services tasks inside the IO dispatcher and turn an ExecutionException into an Error instead of
 * throwing. The certificate goes into a temp file that is deleted on every failure path, so only a
 * Success hands the file to the caller.
 */
package app.data.firebase

import app.network.response.ApiResponse
import app.network.response.ApiResponse.Error
import app.network.response.ApiResponse.Success
import com.google.android.gms.tasks.Tasks
import com.google.firebase.database.DataSnapshot
import com.google.firebase.storage.FirebaseStorage
import logging.Logger
import java.io.File
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirebaseRepository {
    private val dataSource = DatabaseRootHolder()
    suspend fun syncCertifFile(): ApiResponse<File?> {
        // The temp file is created before the download so getFile has a target, and each call gets
        // its own uniquely named file.
        val localFile = withContext(Dispatchers.IO) { File.createTempFile("certif_", ".p12") }
        val snap = try {
            withContext(Dispatchers.IO) {
                val storageReference = FirebaseStorage.getInstance().reference
                val fileRef = storageReference.child("clientCert.p12")
                Tasks.await(fileRef.getFile(localFile))
            }
        } catch (e: ExecutionException) {
            Logger.logException(e)
            localFile.delete()
            return Error("Certification not found")
        }
        // This logs on every completed download, even when the error is null.
        Logger.log("Download file error " + snap.error)
        if(snap.error == null){
            // A download that finishes without error but leaves a zero-length file still counts as
            // missing.
            if (localFile.length()<=0){
                localFile.delete()
                return Error("Certification not found")
            }
            return Success(localFile)
        }
        localFile.delete()
        return Error("Certification not found")
    }

    suspend fun syncCertifPass() : ApiResponse<String?>{
        val snapshot :DataSnapshot = try {
            withContext(Dispatchers.IO) {
                val query = dataSource.rootReference.child("clouflareCertif").child("password")
                Tasks.await(query.get())
            }
        } catch (e: ExecutionException) {
            Logger.logException(e)
            return Error("Certification not found")
        }
        if(snapshot.exists()){
            var passCert:String? = null
            // If the stored value cannot be read as a String, the exception is logged and passCert
            // stays null, which yields Error.
            try {
                passCert= snapshot.getValue(String::class.java)
            } catch (e: Exception){
                Logger.logException(e)
            }
            if(!passCert.isNullOrEmpty()){
                return Success(passCert)
            }else{
                return Error("Certification not found")
            }
        }
        return Error("Certification not found")
    }
}
