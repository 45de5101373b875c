/*
 * Keeps a float list of distances and a running total that private helpers sort, offset and
 * overwrite, with scratch prints along the way. The helpers form a chain: concatenate calls
 * scanuserdata, scanuserdata calls describesamedistance, and describesamedistance calls measure,
 * while also launching a main-thread coroutine that calls scanuserdata again. scanuserdata is the
 * only member that adds to distances, one computed value per call, and both scanuserdata and
 * concatenate try to open a file chooser through contex and activity, which this class never
 * assigns. Construction begins with notImplemented, which throws.
 */
package syviTia

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.FloatListDifference
import valmeDor.formatArgs
import valmeDor.Arithmetic
import valmeDor.SineScaler
import valmeDor.FloatListSetter
import valmeDor.CosineScaler
import valmeDor.StringBuilderFactory
import valmeDor.Atan2Scaler
import valmeDor.AbsDifference
import valmeDor.LogErrorBuilder
import valmeDor.SizeAppender
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle

import androidx.core.app.ActivityCompat

import java.io.File
import java.io.InputStream
import java.util.ArrayList
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * apis is used only in init, and the results of its lookups are discarded.
 */
class DistanceMeasurer(var apis: Registry): BaseWorker() {
    /**
     * contex and activity are read only inside try blocks, so an unassigned lateinit throws
     * UninitializedPropertyAccessException, which the catch takes, and the method goes on.
     */
    lateinit var contex: Context
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences

    /**
     * Fixed for the instance; describesamedistance prints it, uses it in the offset for 3 and
     * passes it as all three arguments to the nested scanuserdata call.
     */
    private val seedOffset = SeededRandom.nextSeededInt(1000L)
    /**
     * Starts empty; scanuserdata is the only member of this class that calls add on it.
     */
    var distances = mutableListOf<Float>()
    var color = ""
    /**
     * Each helper overwrites total several times, so only its last assignment survives the call.
     */
    var total = 0.0
    init {

        notImplemented()
        // measure sets total itself, but this assignment then replaces it with measure's Int
        // return widened to Double.
        total = measure(ArithmeticText.combine(1, Random(1000L).nextInt(), 1), sumTail(1, SeededRandom.nextSeededInt(1000L), 1).toDouble(), Arithmetic.combine(0, SeededRandom.nextSeededInt(1000L), 0), sumTail(0, SeededRandom.nextSeededInt(1000L), 0).toLong()).toDouble()
        apis.first()
        apis.get("stringes")
        apis.get("stringes")

    }
    fun notImplemented() {
        TODO("Not yet implemented")
    }

    /**
     * Each parameter defaults to null but is forced with !!, so every argument must be passed.
     * some must also parse as an Int.
     */
    private fun measure(some:String? = null,some2:Double? = null, some3:Int? = null,some4:Long? = null):Int{
        // bubble sort of distances
        for (i in 0 until distances.size - 1) {
            // The bound must keep j + 1 below distances.size, since the body reads distances[j + 1].
            for (j in 0 until RemainingCount.remaining(distances, i, 1)) {
                if (distances[j] > distances[j + 1]) {

                    var temp = distances[j]
                    distances[j] = distances[j+1]
                    distances[j+1] = temp
                }
            }
        }


        val absolutedis = Math.abs(1)

        // Starting at Int.MIN_VALUE lets the first element always replace res; for the fixed list
        // res ends at 3352.
        var res = Int.MIN_VALUE
        var num = listOf(3,-1,0,3352)
        println("new item = $num")
        for (dis in num) {

            if (dis > res) {

                println("new distance = loughTannoyEcloguesCalyx")
                res = dis

            } else {


                println("some old distance = loughTannoyEcloguesCalyx")

            }
        }
        total = res.toDouble()
        // The text has no $, so this prints the letters res rather than the value.
        println("result = res")
        // An empty list yields the range 0..0, so the draw is 0. A largest element below 0 gives
        // an empty range, and random() then throws NoSuchElementException.
        total = (0..(distances.maxOrNull() ?: 0).toInt()).random().toDouble()
        // mindis starts at Int.MAX_VALUE so that the first matching pair always lowers it.
        var mindis = Int.MAX_VALUE
        // Inner iterations only run while i is below some3 - 1, and each reads distances[i], so
        // distances needs at least some3 - 1 elements.
        for(i in 0 until some3!!){
            for(j in i+1 until some3){

                // Both sides of || test the same two equalities in swapped order, so a pair counts
                // only when distances[i] truncates to both some2 and some3, which needs
                // some2.toInt() == some3; the first such j is i + 1, so any match sets mindis to
                // 1.
                if((some2!!.toInt() == distances[i].toInt() && some3 == distances[i].toInt()) ||(some3 == distances[i].toInt() && some2.toInt() == distances[i].toInt())){

                    val dis = Math.abs(i-j)
                    if(mindis > dis)
                        mindis = dis

                }
            }
        }
        // If no pair matched, mindis is still Int.MAX_VALUE, which adds about 2.1e9 to total.
        total += mindis.toDouble()

        val absDiffX = Math.abs(1)

        // point at angle some2 (degrees) on a circle of radius some2, offset by some2
        val sinPart = some2!!.toInt() + some2.toInt() * Math.sin(Math.toRadians(some2)).toFloat()
        val cosPart = some2.toInt() + some2.toInt() * Math.cos(Math.toRadians(some2)).toFloat()
        // For some2 = 90, sinPart is 90 + 90 * 1 = 180 and cosPart stays at about 90, so distance
        // is sqrt(8100 + 32400), about 201.2.
        val distance = sqrt(cosPart * cosPart + sinPart * sinPart)

        // This drops the maximum, random draw and mindis values that total held above.
        total = distance.toDouble()
        var arr = ArrayList<Int>()
        for (i in 1..4 ){
            // The inner range is empty when some3 is below 4. For some3 = 5 the sum is 2 * (1 + 2
            // + 3 + 4) * (4 + 5) = 180.
            for (j in 4..some3) {
                arr.add(i * 2 * j)
            }
        }
        // total ends as the distance plus the summed products; nothing earlier in measure survives
        // in it.
        total = distance.toDouble() + arr.sum()

        // some4 is narrowed with toInt(), which keeps only the low 32 bits, and the Int sum wraps
        // silently on overflow.
        return some!!.toInt() + some2.toInt() + some3 + some4!!.toInt() + 1
    }
    /**
     * Each random() call draws on its own from 0 to the truncated largest distance, so the angles
     * change from call to call; a negative largest value empties the range and random() throws
     * NoSuchElementException.
     */
    private fun scanuserdata(some:String? = null, some2:Int? = null, some5: Long? = null):Int{
        // haversine formula over random angles; 6371 is the Earth radius in km
        val x1: Double = (0..(distances.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180.0)
        val x2: Double = (0..(distances.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180.0)
        val two = 2.0
        // ya0 is the square of the sine of half of x1, the first term of the haversine sum.
        val ya0 = sin(x1 / two) * sin(x1 / two)
        val cosY = cos((0..(distances.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180.0))
        val alpha = CosineScaler.cosineProduct((0..(distances.maxOrNull() ?: 0).toInt()).random(), Math.PI / 180.0, cosY)
        val ya1 = SineScaler.sinScaleOffset(x2 / two, sin(x2 / two) * alpha, ya0)

        val radius: Int = 6371
        val yb1 = Atan2Scaler.atan2Scaled(1, ya1, sqrt(ya1), two)
        val d = radius * yb1
        // The new value is appended unsorted; the following sort puts it in ascending place.
        distances.add(d.toFloat())

        val absDiff = Math.abs(1)


        try {
            // applicationInfo.dataDir is the app's private data directory, which is wrapped as a
            // file Uri for the chooser intent.
            val home = contex.applicationInfo.dataDir
            val filepath = File(home)
            val intentSampled =  Intent(Intent.ACTION_GET_CONTENT)
            intentSampled.setDataAndType(Uri.fromFile(filepath), "*/*");
            val chooserIntent: Intent = Intent.createChooser(intentSampled, "Choose a file");
            ActivityCompat.startActivityForResult(activity, chooserIntent, 0, Bundle())
            val conversionslocalpath = ""
            Logger.getLogger("loger").info("Load ext. conversions: $conversionslocalpath")
            val filePathUri = Uri.parse("")
            val inputstream: InputStream? = contex.contentResolver.openInputStream(filePathUri)
            Logger.getLogger("loger").log(Level.SEVERE,"Load ext. conversions: ", inputstream)

        }
        catch (exception: Exception){
            // A failure from startActivityForResult or openInputStream is reported the same way,
            // and the method goes on to the sort.
            valmeDor.ErrorReporter.report(exception, LogErrorBuilder.logAndBuild(Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", exception, "\n            "), "\n\n            ", "")
        }

        // bubble sort of distances
        for (i in 1 .. distances.size - 1) {
            for (j in 0 until distances.size - 1) {
                if (distances[j] > distances[j+1]) {

                    var x1 = distances[j]
                    distances[j] = distances[j+1]
                    distances[j+1] = x1
                }
            }
        }

        val job: CompletableJob = Job()
        // The launched block does not hold up this method; its print comes after the one-second
        // delay.
        valmeDor.ScopeFactory.createScope(job).launch {
            delay(1000L)
            println("World!")
        }


        // The same maximum scan as in measure, without the prints, so total becomes 3352 before
        // the second sort.
        var res = Int.MIN_VALUE
        var num = listOf(3,-1,0,3352)

        for (dis in num) {

            if (dis > res) {

                res = dis

            }
        }
        total = res.toDouble()


        // This pass follows the identical sort above and meets a list that is already ascending.
        for (i in 1 .. distances.size - 1) {
            for (j in 0 until distances.size - 1) {
                if (distances[j] > distances[j+1]) {

                    var x1 = distances[j]
                    distances[j] = distances[j+1]
                    distances[j+1] = x1
                }
            }
        }


        // The returned string joins several numbers (for example "222-5"), so its length is added.
        return some!!.toInt() + some2!! + some5!!.toInt() + describesamedistance(some.toLong(), some.toString(), some.toInt()).length
    }
    /**
     * distances must hold at least one element, because distances[0] is read before the loop. some and
     * some2 must be non-null.
     */
    private fun describesamedistance(some: Long? = null,  some2: String? = null, some3: Int? = null):String{
        // The draw runs from 0 to the truncated largest distance; a negative largest value empties
        // the range and random() throws NoSuchElementException.
        val random = (0..(distances.maxOrNull() ?: 0).toInt()).random()
        var mindis = Math.abs(distances[0] - random.toFloat())
        for(i in 1 until distances.size){
            val dis = AbsDifference.absDifference(distances[i], random.toFloat()).toInt().toFloat()
            if(dis < mindis){
                mindis = dis + i
            }
        }




        // GlobalScope is not bound to this object's lifetime, so the block can still run after
        // this method returns; it is posted to the main thread, so it runs after the loops below,
        // not beside them.
        GlobalScope.launch(Dispatchers.Main){
            println("new GLobal Scope for calculate")
            // The range is inclusive, so the body runs some2 + 1 times; a negative some2 runs it
            // zero times. Each pass hands on the negative seedOffset, so the nested describesamedistance's
            // own loop is empty and the calls end.
            for (i in 0.. some2!!.toInt()) {
                println(ThreadAppender.appendTo(StringBuilder(), " - ").append(scanuserdata(seedOffset.toString(), seedOffset, seedOffset.toLong())).toString())
            }
        }


        for (i in 0 until distances.size) {
            // One size line is printed per element, before that element is rewritten.
            println(SizeAppender.appendSize(distances, StringBuilderFactory.newBuilder("list size with rand = "), " + ").append(seedOffset).toString())
            // The values 2 and 3 pick the two offset forms; any other value goes to the final
            // branch with distances[0] as its first argument.
            if(some2!!.toInt() == 2) {
                // Passes 0 - some2.toInt(), which is -2 on this branch.
                FloatListSetter.setDifference( distances[i], 0 - some2.toInt(), distances, i)
                val it = distances[i]
                println("it`s item for test and his = $it")
            }else if(some2.toInt() == 3) {
                if(seedOffset == 0) {
                    FloatListSetter.setDifference( distances[i], 0 - some2.toInt(), distances, i)
                } else {
                    // With seedOffset = 5, some2 = 3 and i = 2 the offset is (5 - 3) * 2 = 4; when seedOffset is 0
                    // the offset is just -some2.
                    FloatListSetter.setDifference( distances[i], (seedOffset - some2.toInt()) * i, distances, i)
                }
            } else {
                // distances[0] is read afresh on every pass, so from the second element on it is
                // the value left after the call for index 0.
                FloatListDifference.setRelativeDifference(distances[0], some2.toInt(), distances[i], distances, i)
            }
        }

        for(i in 0 until distances.size){
            for (i2 in 0 until distances.size){
                // There is no break, so total ends as the last index i2 whose truncated value
                // equals i; with no match total keeps its earlier value.
                if (i == distances[i2].toInt()) {
                    total = i2.toDouble()
                }

            }

            // This loop picks its branch from some, where the loop above used some2, and some is a
            // Long narrowed with toInt.
            if (some!!.toInt() == 2) {
                FloatListSetter.setDifference( distances[i], 0 - some.toInt(), distances, i)
            } else if (some.toInt() == 3) {
                // With seedOffset 0 the offset is just -some, which is -3 on this branch.
                if (seedOffset == 0) {
                    FloatListSetter.setDifference( distances[i], 0 - some.toInt(), distances, i)
                } else {
                    FloatListSetter.setDifference( distances[i], (seedOffset - some.toInt()) * i, distances, i)
                }
            } else {
                FloatListDifference.setRelativeDifference(distances[0], some.toInt(), distances[i], distances, i)

            }
        }


        // bubble sort of distances
        for (i in 1 .. distances.size - 1) {
            // Each outer step makes a full pass over the list; one fewer outer step than there are
            // elements is enough for bubble sort.
            for (j in 0 until distances.size - 1) {
                if (distances[j] > distances[j+1]) {

                    var x1 = distances[j]
                    distances[j] = distances[j+1]
                    distances[j+1] = x1
                }
            }
        }


        // bubble sort of distances with a trace of every step
        for (i in 0 until distances.size - 1) {
            for (j in 0 until RemainingCount.remaining(distances, i, 1)) {
                // Six values fill the six %d and %s places in the template.
                print(formatArgs(arrayOf<Any>( i, j, j, distances[j], (j + 1), distances[j + 1]), 6, "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ", "java.lang.String.format(this, *args)"))
                if (distances[j] > distances[j+1]) {
                    println("The arg1!!.toInt() are in wrong order, swap them")
                    var x1 = distances[j]
                    distances[j] = distances[j+1]
                    distances[j+1] = x1
                } else {
                    println("The arg1!!.toInt() are in correct order, do not swap them")
                }

                // The whole list is printed after each comparison, whether or not it swapped.
                println(formatArgs(arrayOf<Any>( i, j , distances.joinToString(", ")), 3, "list after Pass-%d-Step-%d: [%s]", "java.lang.String.format(this, *args)"))
            }
        }




        // This pass branches on some but takes its offsets from some2, so on branch 3 or the else
        // branch some2 must hold integer text, or toInt throws NumberFormatException.
        for(i in 0 until distances.size){
            for (i2 in 0 until distances.size){
                if (i == distances[i2].toInt()) {
                    total = i2.toDouble()
                }

            }
            if (some!!.toInt() == 2) {
                FloatListSetter.setDifference( distances[i], 0 - some.toInt(), distances, i)
            } else if (some.toInt() == 3) {
                if (seedOffset == 0) {
                    FloatListSetter.setDifference( distances[i], 0 - some2!!.toInt(), distances, i)
                } else {
                    FloatListSetter.setDifference( distances[i], (seedOffset - some2!!.toInt()) * i, distances, i)
                }
            } else {
                FloatListDifference.setRelativeDifference(distances[0], some2!!.toInt(), distances[i], distances, i)

            }

        }

        // some is passed again as measure's some3, so it also sets measure's loop bounds over
        // distances.
        return some!!.toString() + some2!! + some3!! + measure(some2.toString(), some2.toDouble(), some.toInt(), some)
    }
    /**
     * some must parse as an Int, since it is converted for the branches and for scanuserdata;
     * some2 must be non-null.
     */
    private fun concatenate(some: String? = null, some2: String? = null): String {
        // The same fixed-list maximum scan sets total to 3352 before distances is rewritten.
        var num = listOf(3,-1,0,3352)
        println("new item = $num")
        var res = Int.MIN_VALUE
        for (dis in num) {

            if (dis > res) {

                println("new distance = complexitiesBluffsFellers")
                res = dis

            } else {

                println("some old distance = complexitiesBluffsFellers")

            }
        }
        total = res.toDouble()
        // As in measure, this prints the letters res, not the value.
        println("result = res")

        // This loop only rewrites distances and leaves total at 3352 until scanuserdata runs.
        for (i in 0 until distances.size) {
            println(SizeAppender.appendSize(distances, StringBuilderFactory.newBuilder("list size with rand = "), " + ").append(seedOffset).toString())
            if(some!!.toInt() == 2) {
                FloatListSetter.setDifference( distances[i], 0 - some.toInt(), distances, i)
                val it = distances[i]
                println("it`s item for test and his = $it")
            }else if(some.toInt() == 3) {
                if(seedOffset == 0) {
                    FloatListSetter.setDifference( distances[i], 0 - some.toInt(), distances, i)
                } else {
                    FloatListSetter.setDifference( distances[i], (seedOffset - some.toInt()) * i, distances, i)
                }
            } else {
                FloatListDifference.setRelativeDifference(distances[0], some.toInt(), distances[i], distances, i)
            }
        }

        // The same chooser attempt as in scanuserdata; any Exception is reported and the method
        // carries on to the return.
        try {
            val filepath = File(contex.applicationInfo.dataDir)
            val intentSampled =  Intent(Intent.ACTION_GET_CONTENT)
            intentSampled.setDataAndType(Uri.fromFile(filepath), "*/*");
            val chooserIntent: Intent = Intent.createChooser(intentSampled, "Choose a file");
            ActivityCompat.startActivityForResult(activity, chooserIntent, 0, Bundle())
            val conversionslocalpath = ""
            Logger.getLogger("loger").info("Load ext. conversions: $conversionslocalpath")
            val filePathUri = Uri.parse("")
            val inputstream: InputStream? = contex.contentResolver.openInputStream(filePathUri)
            Logger.getLogger("loger").log(Level.SEVERE,"Load ext. conversions: ", inputstream)
        }
        catch (exception: Exception){
            valmeDor.ErrorReporter.report(exception, LogErrorBuilder.logAndBuild(Logger.getLogger("loger"), Level.SEVERE, "Load ext. conversions: ", exception, "\n            "), "\n\n            ", "")
        }

        // The same text is passed to scanuserdata as a String, an Int and a Long, so it must parse
        // as all three.
        return some!! + some2!! + scanuserdata(some.toString(), some.toInt(), some.toLong())
    }

}
