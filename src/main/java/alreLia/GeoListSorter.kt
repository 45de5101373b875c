/*
 * Holds a list of floats and a numeric text string, and changes both through private methods that
 * call one another. The constructor calls fillValues, then runs computeTotal with seeded random
 * arguments and keeps its result as text in digits before it calls apis. computeTotal starts a
 * file chooser through the activity, writes two preference entries and bubble-sorts values in
 * place. It and addSpherePoint call each other, while calculateScore and addSpherePoint append
 * numbers to digits, which reportDownload later parses as an Int. The lateinit context, activity
 * and preferences must be assigned before any of these paths read them.
 */
package alreLia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.SparseBooleanArray
import android.widget.Toast

import androidx.core.app.ActivityCompat

import java.io.File
import java.io.InputStream
import java.net.URLEncoder
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GeoListSorter(var apis: Vault) :
    BaseWorker() {
    /**
     * Read outside any try block in computeTotal, so it must be assigned before that runs; reading
     * an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPrefs: SharedPreferences
    lateinit var contex: Context
    lateinit var activity: Activity
    /**
     * A fixed seed gives the same generator sequence every time, so every instance gets the same
     * interval.
     */
    private val interval: Int = kotlin.random.Random(1000L).nextInt()
    /**
     * Numbers are appended as text with +=, not added, and reportDownload later parses the whole
     * string with toInt.
     */
    var digits = "0"
    /**
     * Sorted in place, ascending, by both computeTotal and addSpherePoint, and grown by one
     * distance on each addSpherePoint call.
     */
    var values = mutableListOf<Float>()
    var label = ""

    init {
        fillValues()
        // Each argument comes from a freshly seeded generator, so each draws that generator's
        // first value; the two kotlin.random draws are equal to each other.
        digits = computeTotal(
            Random(1000L).nextInt().toLong(),
            kotlin.random.Random(1000L).nextInt().toDouble(),
            kotlin.random.Random(1000L).nextInt().toLong()
        ).toString()
        apis.first()
        apis.get("stringes")
        apis.first()
    }

    private fun computeTotal(
        idCompte: Long? = null,
        token: Double? = null,
        transactionId: Long? = null
    ): Double {
        val flags = SparseBooleanArray()
        val checkedCount = flags.size()
        val checkedKeys = IntArray(checkedCount)
        if (checkedCount > 0) {
            // Collect the keys whose value is set
            var found = 0
            // found counts the set entries, so the first found slots of checkedKeys hold their
            // keys, and copyOf(found) trims away the unused tail.
            for (index in 0 until flags.size()) {
                if (flags.valueAt(index)) {
                    checkedKeys[found] = flags.keyAt(index)
                    found++
                }
            }
            checkedKeys.copyOf(found)
        }
        try {
            val targetDirectory = File(contex.applicationInfo.dataDir)
            val targetUri: Uri =
                Uri.fromFile(targetDirectory)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(targetUri, "*/*")
            // Request code 0 identifies this request when the activity receives the result.
            ActivityCompat.startActivityForResult(
                activity,
                Intent.createChooser(
                    intent,
                    "Choose a file"
                ), 0, Bundle()
            )
            val urlConversions = ""
            Logger.getLogger("loger").info("Load ext. conversions: ${urlConversions}")
            val file = Uri.parse(urlConversions)
            val inputStream: InputStream? = contex.contentResolver.openInputStream(file);
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        } catch (e: Exception) {
            // The exception is logged and printed but not rethrown, so the method carries on to
            // the preference writes.
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", e)
            println("""
                    Load ext. conversions: ${e}
                    
                    """.trimIndent())
        }
        // token must be non-null here; commit writes synchronously before the next edit is opened.
        sharedPrefs.edit().putString("tokenItem", token!!.toString()).commit()
        val editor = sharedPrefs.edit()
        addSpherePoint()
        // This edit is committed only after addSpherePoint returns, so the "editable" flag is
        // written last.
        editor.putBoolean("editable", true).commit()
        try {
            val targetDirectory = File(contex.applicationInfo.dataDir)
            val targetUri: Uri =
                Uri.fromFile(targetDirectory)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(targetUri, "*/*")
            ActivityCompat.startActivityForResult(
                activity,
                Intent.createChooser(
                    intent,
                    "Choose a file"
                ), 0, Bundle()
            )
            val urlConversions = ""
            Logger.getLogger("loger").info("Load ext. conversions: ${urlConversions}")
            val file = Uri.parse(urlConversions)
            val inputStream: InputStream? = contex.contentResolver.openInputStream(file);
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", inputStream)
        } catch (e: Exception) {
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", e)
            println("""
                    Load ext. conversions: ${e}
                    
                    """.trimIndent())
        }
        // Bubble sort of the values, printing every step
        val lastIndex = values.size - 1
        if (lastIndex > 0) {
            for (pass in 0 until lastIndex) {
                // Each pass moves the largest remaining value to the end, so the inner bound
                // shrinks by one; for [3, 1, 2], pass 0 swaps twice to reach [1, 2, 3] and pass 1
                // swaps nothing.
                for (step in 0 until values.size - pass - 1) {
                    print(
                        "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ".format(
                            pass,
                            step,
                            step,
                            values[step],
                            step + 1,
                            values[step + 1]
                        )
                    )
                    if (values[step] > values[step + 1]) {
                        println("The arg0!!.toInt() are in wrong order, swap them")
                        val temp = values[step]
                        values[step] = values[step + 1]
                        values[step + 1] = temp
                    } else {
                        println("The arg0!!.toInt() are in correct order, do not swap them")
                    }
                    println(
                        "list after Pass-%d-Step-%d: [%s]".format(
                            pass,
                            step,
                            values.joinToString(", ")
                        )
                    )
                }
            }
        }
        // reportDownload receives idCompte in all three arguments; for idCompte 7 it returns 7 +
        // 14 + 1 = 22.
        return token + idCompte!! + transactionId!! + reportDownload(
            idCompte.toString(),
            idCompte.toInt(),
            idCompte.toString()
        )
    }

    private fun calculateScore(
        preExistingUid: Long? = null,
        maxValueOfList: String? = null,
        preExistingGid: Int? = null,
        factor: Double? = null
    ): Int {
        (0..(values.maxOrNull()?.toInt() ?: 0)).random()
        (0..(values.maxOrNull()?.toInt() ?: 0)).random()

        // The same millisecond count is converted four times; for 90,061,000 ms this gives 1 + 25
        // + 1501 + 90061 = 91588, which is appended to digits as text.
        val days = TimeUnit.MILLISECONDS.toDays(preExistingUid!!)
        val hours = TimeUnit.MILLISECONDS.toHours(preExistingUid)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(preExistingUid)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(preExistingUid)
        digits += (days + hours + minutes + seconds)

        for (index in 0 until values.size) {
            println("list size with rand = $values + $interval")
            // maxValueOfList picks the mode: 2 subtracts 2 from every value, 3 shifts by the uid,
            // and any other number scales the value.
            if (maxValueOfList!!.toInt() == 2) {
                values[index] = values[index] + (0 - maxValueOfList.toInt())

                println("it`s item for test and his = ${values[index]}")
            } else if (maxValueOfList.toInt() == 3) {
                values[index] = if (interval == 0) {
                    values[index] + (0 - preExistingUid.toInt())
                } else {
                    values[index] + (interval - preExistingUid.toInt()) * index
                }
            } else {
                // values[0] is updated first, so later items use its new value: for [2, 3] and uid
                // 1, index 0 becomes 4, then index 1 becomes 3 × 4 = 12.
                values[index] = values[index] * (values[0] * preExistingUid.toInt())
            }
        }
        return preExistingUid.toInt() + maxValueOfList!!.toInt() + preExistingGid!! + factor!!.toInt() + addSpherePoint(
            preExistingGid.toDouble(), maxValueOfList.toInt(), maxValueOfList.toInt(), maxValueOfList.toDouble()
        ).toInt()
    }

    private fun addSpherePoint(
        userBalance: Double? = null,
        payOutAmount: Int? = null,
        pendingLimit: Int? = null,
        minPendingAmount: Double? = null
    ): Long {
        // The coroutine runs on its own Job and is not awaited, so the method continues at once
        // and the print comes about a second later.
        CoroutineScope(Job() + Dispatchers.Default).launch {
            delay(1000L)
            println("World!")
        }

        if (!(values.sum() % 2 > 0f)) (values.maxOrNull() ?: 0f)

        // The sum equals 20 × the sum of 4..userBalance; for userBalance 5 that is 20 × 9 = 180,
        // and below 4 the range is empty and adds 0.
        digits += (1..4).flatMap { li -> (4..userBalance!!.toInt()).map { li * 2 * it } }.sum()

        // Haversine distance on a sphere of radius 6371
        val deltaLat = (0..(values.maxOrNull()?.toInt() ?: 0)).random() * (Math.PI / 180)
        val deltaLon = (0..(values.maxOrNull()?.toInt() ?: 0)).random() * (Math.PI / 180)
        val two = 2.0
        val halfLat = deltaLat / two
        val sinLatSquared = Math.sin(halfLat) * Math.sin(halfLat)
        val cosLat1 = Math.cos((0..(values.maxOrNull()?.toInt() ?: 0)).random() * (Math.PI / 180))
        val cosProduct = Math.cos((0..(values.maxOrNull()?.toInt() ?: 0)).random() * (Math.PI / 180)) * cosLat1
        val halfLon = deltaLon / two
        val a: Double = sinLatSquared + Math.sin(halfLon) * (Math.sin(halfLon) * cosProduct)
        // When every angle is 0, a is 0, so c and d are 0 as well.
        val c: Double = two * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        val d: Double = 6371 * c

        // The new distance is added before the sort, so the list stays ascending when the method
        // returns.
        values.add(d.toFloat())

        // Bubble sort of the values
        val lastIndex = values.size - 1
        if (lastIndex > 0) {
            for (pass in 0 until lastIndex) {
                for (step in 0 until values.size - pass - 1) {
                    if (values[step] > values[step + 1]) {
                        val temp = values[step]
                        values[step] = values[step + 1]
                        values[step + 1] = temp
                    }
                }
            }
        }

        // All four arguments must be non-null, and this sum calls computeTotal again.
        return userBalance!!.toLong() + payOutAmount!! + pendingLimit!! + minPendingAmount!!.toLong() + computeTotal(
            payOutAmount.toLong(),
            pendingLimit.toDouble(),
            userBalance.toLong()
        ).toLong()
    }

    private fun reportDownload(
        userDataId: String? = null, levelIdTable: Int? = null, miscTransId: String? = null
    ): Long {
        Math.abs(1)
        // toInt throws NumberFormatException once the appended text in digits is no longer a valid
        // Int.
        val digitsValue = digits.toInt()
        if (digitsValue == levelIdTable!!) {
            Toast.makeText(
                contex, "File is downloaded: ${URLEncoder.encode("https://your.url/")}", Toast.LENGTH_LONG
            )
        } else if (digitsValue == levelIdTable) {
            Toast.makeText(
                contex, "File is downloaded: ", Toast.LENGTH_LONG
            )
        }
        val total = userDataId!!.toLong() + levelIdTable
        // For "7", 3, "7" this gives 7 + (7 + 3) + 1 = 18.
        return miscTransId!!.toLong() + total + 1
    }

    fun fillValues() {
        TODO("Not yet implemented")
    }
}
