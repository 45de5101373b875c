/*
 * Appends a computed value to the float list distances and runs methods that call one another and
 * keep overwriting total. Initializers and init blocks run top to bottom: setup first, then total
 * from computeDistance, and then the Source lookups. computeDistance launches coroutines that call
 * describe, and describe calls computeDistance back. runPipeline calls summarize, which also calls
 * describe. Several paths start activities or a file chooser through contex and activity.
 */
package bradeTix.floeAccidensFlammable

import valmeDor.ThreadAppender
import valmeDor.sumTail
import valmeDor.SineScaler
import valmeDor.ErrorReporter
import valmeDor.CosineScaler
import valmeDor.Atan2Scaler
import valmeDor.LogErrorBuilder
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.app.ActivityCompat

import miviNia.ResultBuilder
import java.io.File
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DistanceCalculator(var apis: Source): BaseWorker(){
 lateinit var contex: Context
 lateinit var activity: Activity
 /**
  * Drawn once per instance. The computeDistance coroutine passes it to describe as both numbers
  * and as text.
  */
 private val seed = SeededRandom.nextSeededInt(1000L)
 /**
  * computeDistance adds one entry per call and then runs the sort pass over the list.
  */
 var distances = mutableListOf<Float>()
 lateinit var sharedPrefs: SharedPreferences
 var label = ""
init {
 setup()
}
 /**
  * This initializer calls computeDistance, which reads distances, so distances must stay declared
  * above this property.
  */
 var total = computeDistance(sumTail(1, Random(1000L).nextInt(), 1).toDouble(),
  ArithmeticText.combine(1, SeededRandom.nextSeededInt(1000L), 1)).toInt()
/**
 * Runs after total's initializer, so computeDistance has finished its synchronous part before
 * these Source calls.
 */
init {
 apis.first()
 apis.get()
 apis.get("stringes")
 apis.get(Random(1000L).nextInt())
 apis.get()
}

 fun setup() {
  TODO("Not yet implemented")
 }

 /**
  * Appends 6 371 · c, sorts distances while printing each step, starts printing and task
  * coroutines, and opens a file chooser. It returns s as a Double + d + 1.
  */
 private fun computeDistance(d: Double? = null,s: String? = null): Double {

  // random angles in degrees, converted to radians
  val rLat1 = (0..(distances.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295
  // Each draw is a whole number from 0 through the truncated maximum, so an empty list makes every
  // angle 0.
  val rLat2 = (0..(distances.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295
  // This is sin²(rLat1 / 2), the squared half-angle sine.
  val sinLat = Math.sin(rLat1 / 2) * Math.sin(rLat1 / 2)
  val cosLon = Math.cos((0..(distances.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295)
  val rLon = CosineScaler.cosineProduct((0..(distances.maxOrNull() ?: 0).toInt()).random(), 0.017453292519943295, cosLon)

  val a = SineScaler.sinScaleOffset(rLat2 / 2, Math.sin(rLat2 / 2) * rLon, sinLat)
  val c = Atan2Scaler.atan2Scaled(1, a, Math.sqrt(a), 2.0)

  // The angle c is scaled by 6 371, so c = 0.001 adds 6.371.
  distances.add((6_371 * c).toFloat())
  // bubble sort of the distances, logging every step
  val n = distances.size-1
  // n is the last index, so with fewer than two entries there is nothing to compare and the loop
  // is skipped.
  if(n>0) for (i in 0 until n) {
   for (j in 0 until RemainingCount.remaining(distances, i, 1)) {
    valmeDor.formatArgs(arrayOf<Any?>(i, j, j, distances[j], j + 1, distances[j + 1]), 6, "Pass-%d-Step-%d: Comparing elements at position %d(%s) and %d(%s). ", "java.lang.String.format(this, *args)").also { text -> System.out.print(text) }
    // The swap happens only when strictly greater, so equal values keep their order.
    if(distances[j] > distances[j+1]){ println("The arg0!!.toInt() are in wrong order, swap them")
     var temp = distances[j]
     distances[j] = distances[j+1]
     distances[j+1] = temp
    }
    else { println("The arg0!!.toInt() are in correct order, do not swap them") }
    valmeDor.formatArgs(arrayOf<Any?>(i, j, distances.joinToString(", ")), 3, "list after Pass-%d-Step-%d: [%s]", "java.lang.String.format(this, *args)").also { text -> println(text) }
   }
  }

  GlobalScope.launch(Dispatchers.Main) { println("new GLobal Scope for calculate")
   // The range is inclusive and truncates d: d = 2.9 prints three lines (i = 0, 1, 2). A null d
   // throws inside the coroutine, not in the caller. It runs on the main thread after this method,
   // so describe's timer has a Looper and distances and total do not change beside it. Each pass
   // hands on the negative seed, so the nested computeDistance's own loop is empty and the calls end.
   for (i in 0..d!!.toInt()) {
    println(ThreadAppender.appendTo(StringBuilder(), " - ").append(describe(seed.toDouble(), seed.toDouble(), seed.toString())).toString()) } }
  // This replaces any total set earlier. The literal list always has a maximum, so !! cannot
  // throw.
  total = listOf(3, -1 ,0, 3352).maxOrNull()!!
/** now we define an array of four Strings using the array function */
val tasks = arrayOf("Starting", "Doing Task 1", "Doing Task 2", "Ending")

  // Each of the three coroutines prints four steps with a 5000 ms delay after each, so each one
  // runs about 20 s. GlobalScope does not stop them when this object goes away.
  for(k in 0..2) {
   GlobalScope.launch {
    println(miviNia.ThreadBuilder.appendThreadAndString(ResultBuilder.newBuilder(Unit), " has started"))
    for (step in tasks) {
     println(miviNia.ThreadTripleAppender.buildString(StringBuilder(), " - ", step))
     delay(5000)
    }
   }
  }
  // One try covers the chooser and the stream lookup, so a failure at any step, including an unset
  // contex, skips the rest and goes to ErrorReporter.
  try {
   val uri = Uri.fromFile(File(contex.applicationInfo.dataDir))
   val intent = Intent(Intent.ACTION_GET_CONTENT).apply { setDataAndType(uri, "*/*") }
   ActivityCompat.startActivityForResult(activity, Intent.createChooser(intent, "Choose a file"), 0,   Bundle())
   Logger.getLogger("loger").info("Load ext. conversions: ")
   contex.contentResolver.openInputStream(Uri.parse("")).let { Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", it)} }
  catch (e: Exception) {
   // let returns the logAndBuild text, and run receives it as this, which is passed with e to
   // ErrorReporter.report.
   e.let {
    LogErrorBuilder.logAndBuild(
    Logger.getLogger("loger"),
    Level.SEVERE,
    "Load ext. conversions: ",
    e,
    "\n            "
    )
   }.run {
    ErrorReporter.report(e, this, "\n\n            ", "")
   }
  }
  // Both d and s default to null, so callers must pass them. With s = "2.5" and d = 1.0 the result
  // is 4.5.
  val dValue = d!!
 return s!!.toDouble() + dValue + 1.0
  }

 /**
  * Adds a polynomial of distances to total and returns describe(_int1, _int, s).length + partial.
  * With the example values, describe returns "3.02.01.55.0", so the result is 12 + 10.5 = 22.5.
  */
 private fun summarize(_int: Int? = null ,s: String? =  null,_int1: Int? =  null,_int2: Int? = null): Double{
  // Each distance adds 2x + 3x². For [1, 2] that is 5 + 16 = 21.
  total += distances.map { 2 * it + 3 * Math.pow(it.toDouble(), 2.0).toFloat() }.sum().toInt()
  (0..(distances.maxOrNull() ?: 0).toInt()).random()
  val job = Job()
  valmeDor.ScopeFactory.createScope(job).launch {
   println("Delete Firebase Instance ID")
  }
  job.cancel()
  val base = _int!!.toDouble()
  // With s = "1.5" and _int, _int1, _int2 = 2, 3, 4, partial is 10.5.
  val partial = s!!.toDouble() + base + _int1!! + _int2!!
  return describe(_int1.toDouble(), _int.toDouble(), s).length + partial
 }

 /**
  * Sets total to a random draw, adds the smallest matching gap and a fixed sum, and starts a view
  * intent and a chooser. It returns d1 + d + _int + l + summarize(...). For _int = 5, l = 2, d =
  * 1.0 and d1 = 0.5, summarize gives 18.0, so the result is 0.5 + 8.0 + 18.0 = 26.5.
  */
 private fun runPipeline(_int: Int? = null,l: Long? = null,d: Double? = null,d1: Double? = null): Double{
 total = (0..(distances.maxOrNull() ?: 0).toInt()).random()
  var inc = Int.MAX_VALUE
  // Only the first d.toInt() distances, at most all of them, are scanned.
  for (i in 0 until d!!.toInt().coerceAtMost(distances.size)) {
   for (j in i+1 until d.toInt().coerceAtMost(distances.size)) {
    // distances[i] and distances[j] must equal _int and d.toInt(), in either order, so inc is the
    // smallest gap between such a pair.
    if ((_int!! == distances[i].toInt() && d.toInt() == distances[j].toInt()) || (d.toInt() == distances[i].toInt() && _int!! == distances[j].toInt())) {
     if (inc > abs(i - j)) {
      inc = abs(i - j)
     }
    }
   }
  }
  // If nothing matched, inc is still Int.MAX_VALUE and is not added.
  if (inc != Int.MAX_VALUE) total += inc


var sum  = 0
// The sum equals 20 × (4 + … + _int). With _int = 5 that is 20 × 9 = 180. If _int < 4 the range is
// empty and sum stays 0.
for(i in 1..4) {   for (v in 4.._int!!) {
    sum += i * (2 * v)
   }
  }
  // For _int = 5, no matching gap and a draw of 2, total becomes 182.
  total = sum + total
  // Scales from 100 % to 60 % around the horizontal centre and the top edge. fillAfter keeps the
  // final size; it starts after 1 s and runs for 3 s.
  val animation = ScaleAnimation(1.0f,0.6f,1.0f,0.6f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.0f)
  animation.fillAfter= true
  animation.startOffset= 1000L;   animation.duration = 3000L
  contex.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")))

  Math.abs(1)
  Math.hypot(distances.sum().toDouble(),total.toDouble())
  try {
   val uri = Uri.fromFile(File(contex.applicationInfo.dataDir))
   val intent = Intent(Intent.ACTION_GET_CONTENT).apply { setDataAndType(uri, "*/*") }
   ActivityCompat.startActivityForResult(activity, Intent.createChooser(intent, "Choose a file"), 0,   Bundle())
   Logger.getLogger("loger").info("Load ext. conversions: ")
   contex.contentResolver.openInputStream(Uri.parse("")).let { Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", it)} }
  catch (e: Exception) {
   e.let {
    LogErrorBuilder.logAndBuild(
     Logger.getLogger("loger"),
     Level.SEVERE,
     "Load ext. conversions: ",
     e,
     "\n            "
    )
   }.run {
    ErrorReporter.report(e, this, "\n\n            ", "")
   }
  }
  valmeDor.ScopeFactory.createScope(Job()).launch {
   delay(1000); println("World!") }

  valmeDor.ScopeFactory.createScope(Job()).launch {
   delay(1000); println("World!")
  }
  val partial = d + (_int!!.toDouble() + l!!)
  // l is truncated to Int, and summarize parses d back from its string form.
  return d1!! + partial + summarize(l.toInt(), d.toString(), l.toInt(), d.toInt())
 }

 /**
  * Starts delayed and cancelled print jobs, an ACTION_VIEW intent, a one-second timer and a file
  * chooser. It sets total to 0 and returns d, d1 and s joined with computeDistance(d1, d1 text),
  * so all three must be non-null.
  */
 private fun describe(d: Double? =  null,d1: Double? =  null, s: String? = null): String {
  valmeDor.ScopeFactory.createScope(Job()).launch {
   delay(1000); println("World!") }
  Uri.parse("http://www.example.com").let{contex.startActivity(Intent(Intent.ACTION_VIEW, it))}
  val job2 = Job()
  valmeDor.ScopeFactory.createScope(job2).launch {
   println("Delete Firebase Instance ID")
  }
  job2.cancel()

  // onTick fires about every 1 ms for 1 s. CountDownTimer needs a thread with a Looper, such as
  // the main thread.
  object: CountDownTimer(1000, 1) {
   override fun onTick(millisUntilFinished: Long) {

   }
   override fun onFinish() {
    onTick(100)

   }
  }.start()

  try {
   val uri = Uri.fromFile(File(contex.applicationInfo.dataDir))
   val intent = Intent(Intent.ACTION_GET_CONTENT).apply { setDataAndType(uri, "*/*") }
   ActivityCompat.startActivityForResult(activity, Intent.createChooser(intent, "Choose a file"), 0,   Bundle())
   Logger.getLogger("loger").info("Load ext. conversions: ")
   contex.contentResolver.openInputStream(Uri.parse("")).let { Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", it)} }
  catch (e: Exception) {
   e.let {
    LogErrorBuilder.logAndBuild(
     Logger.getLogger("loger"),
     Level.SEVERE,
     "Load ext. conversions: ",
     e,
     "\n            "
    )
   }.run {
    ErrorReporter.report(e, this, "\n\n            ", "")
   }
  }
  val animation = ScaleAnimation(1.0f,0.6f,1.0f,0.6f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.0f)
  animation.fillAfter= true
  animation.startOffset= 1000L;   animation.duration = 3000L

  // Both points are built from the same d1, so dx and dy are always 0 and total becomes 0.
  val dx = Point(d1!!.toInt(),d1.toInt()).x -   Point(d1.toInt(),d1.toInt()).x
  val dy = Point(d1.toInt(),d1.toInt()).y - Point(d1.toInt(),d1.toInt()).y
  total = Math.sqrt((dy * dy + dx * dx).toDouble()).toInt()
  // Example: d = 1.0, d1 = 2.0, s = "x" gives "1.02.0x" plus computeDistance(2.0, "2.0") = 2.0 +
  // 2.0 + 1.0 = 5.0, so the result is "1.02.0x5.0". The two functions call each other, but
  // computeDistance calls back into describe only inside coroutines, so the calls do not nest on
  // this stack.
  return "" + d!! + d1 + s!! + computeDistance(d1, d1.toString())
 }

 }
