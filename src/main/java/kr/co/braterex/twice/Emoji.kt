/*
 * Lists every file under each given Firebase Storage path and downloads it into a matching folder
 * under the app's files directory. For each path, map collects pairs of the file name up to its
 * first dot and the local absolute path. Listing and downloads are asynchronous, so entries appear
 * only as each download succeeds. Failures are sent to Crashlytics.
 */
package kr.co.braterex.twice

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.storage.storage
import java.io.File

object Emoji {
    val map = mutableMapOf<String, MutableList<Pair<String, String>>>()

    fun init(context: Context, vararg emojiPaths: String) {
        val storage = Firebase.storage
        emojiPaths.forEach { path ->
            val storageRef = storage.reference.child(path)
            map[path] = mutableListOf()
            storageRef.listAll().addOnSuccessListener {
                it.items.forEach { item ->
                    val nameParts = item.name.split(".")

                    // 저장할 디렉토리가 없다면 생성 처리
                    val folder = File("${context.filesDir.path}/${path}")
                    val emojiFile = File(folder, item.name)
                    // mkdirs has to run before createNewFile, which throws IOException when the
                    // parent directory is missing.
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    emojiFile.createNewFile()

                    item.getFile(emojiFile).addOnSuccessListener {
                        // nameParts[0] is the text before the first dot, so "smile.v2.png" is
                        // stored under "smile".
                        map[path]?.add(nameParts[0] to emojiFile.absolutePath)
                    }.addOnFailureListener {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
            }.addOnFailureListener {
                FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
    }

    fun findEmoji(emoji: String): String {
        return ""
    }
}
