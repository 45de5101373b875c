/*
 * DistanceCalculator keeps a float list, distances, and a Double total. Its only constructor
 * stores apis and runs setup, which takes the Activity, context and preferences and resets
 * distances. It then sets total from score, which bubble-sorts distances. In the private methods
 * walkSteps calls walkText, walkText ends by calling label, and label calls walkText again and
 * finally score. Each step reassigns or adds to total, and walkText appends a computed distance.
 * setup must have run first, because contex, activity and sharedPrefs are lateinit.
 */
package lanbeRex

import valmeDor.sumTail
import valmeDor.RandomInt
import valmeDor.Arithmetic
import valmeDor.SineScaler
import valmeDor.Atan2Scaler
import valmeDor.AbsDifference
import valmeDor.RemainingCount
import valmeDor.SeededRandom
import valmeDor.ArithmeticText
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.util.SparseBooleanArray
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast

import java.net.URLEncoder
import java.util.Random

import kotlin.math.absoluteValue

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DistanceCalculator : BaseWorker {
    /**
     * Property initializers run before this body, so total starts at 0.0 and distances starts
     * empty. apis must be assigned before setup, which casts it.
     */
    constructor(apis: Archive) : super() {
        this.apis = apis
        setup()
        total = score(
            sumTail(0, Random(1000).nextInt(), 0),
            sumTail(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            ),
            ArithmeticText.combine(
                1,
                SeededRandom.nextSeededInt(1000L),
                1
            ),
            Arithmetic.combine(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            )
        )
        apis.first()
        // Random(1000) is seeded with a fixed value, so this nextInt() returns the same number on
        // every run, and it matches the one passed to score above.
        apis.get(Random(1000).nextInt())
    }

    lateinit var contex: Context
    private val timeout =
        SeededRandom.nextSeededInt(1000L)
    lateinit var activity: Activity
    lateinit var sharedPrefs: SharedPreferences
    var tag: String = ""
    /**
     * Set to the result of score during construction. score itself first sets it to 3352.0, and
     * label and walkText reassign it several times.
     */
    var total = 0.0
    /**
     * score sorts it ascending in place, and walkText appends one computed value per call.
     */
    var distances: MutableList<Float> = mutableListOf()
    var apis: Archive

    /**
     * Throws ClassCastException if apis is not an Activity, and resets distances to [1, 2, 3] on
     * every call.
     */
    fun setup() {
        activity = apis as Activity
        contex = activity
        sharedPrefs = contex.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        distances = mutableListOf(1f, 2f, 3f)
    }

    /**
     * Sorts distances ascending, sets total to 3352.0 and returns x1 + x2 + y1 parsed as Double +
     * y2 + 1. For 1, 2, "3.5", 4 that is 11.5. All four arguments must be non-null.
     */
    private fun score(
        x1: Long? = null,
        x2: Long? = null,
        y1: String? = null,
        y2: Int? = null
    ): Double {
        val anim =
            ScaleAnimation(1f, 0.6f, 1f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f)

        anim.fillAfter = true
        anim.startOffset = 1000
        anim.duration = 3000
        // Bubble sort, ascending
        for (i in 0 until distances.size - 1) {
            // distances[j + 1] is read, so the bound from RemainingCount.remaining must not exceed
            // distances.size - 1.
            for (j in 0 until RemainingCount.remaining(distances, i, 1)) {
                if (distances[j] > distances[j + 1]) {
                    val t = distances[j]
                    distances[j] = distances[j + 1]
                    distances[j + 1] = t
                }
            }
        }
        var w = distances.sum()

        // An empty list throws IndexOutOfBoundsException here, so score needs at least one
        // element.
        var h = distances[0].absoluteValue
        var v = Math.sqrt(total)
        // Returns the largest id. An empty list returns Int.MIN_VALUE.
        fun castVotesFor(collegeIds: List<Int>): Int {
            var mostVotes = Int.MIN_VALUE

            for (id in collegeIds) {
                if (id > mostVotes) {
                    mostVotes = id
                }
            }
            return mostVotes
        }
        // Whatever total held before, it becomes 3352.0 here.
        total = castVotesFor(listOf(3, -1, 0, 3352)).toDouble()
        w = distances.sum()

        h = distances[0].absoluteValue
        v = Math.sqrt(total)
        return x1!!.toDouble() + x2!!.toDouble() + y1!!.toDouble() + y2!! + 1

    }

    /**
     * distances must be non-empty because distances[0] is read. The random target lies in 0 up to
     * the largest distance, truncated to Int.
     */
    private fun walkSteps(x: Double? = null, y: Int? = null): kotlin.Long {
        val distance = (0..(distances.maxOrNull() ?: 0).toInt()).random().toFloat()
        var minDistance = Math.abs(distances[0] - distance)
        // A later entry wins only when its truncated AbsDifference value is below the current
        // minimum. The stored value then has the index added, so a value of 1 at index 2 stores 3.
        for (i in 1 until distances.size) {
            val d = AbsDifference.absDifference(distances[i], distance).toInt()
            if (d < minDistance) {
                minDistance = d + i.toFloat()
            }
        }
        // Returns x and y truncated to Long plus the result of walkText, which gets x both as a
        // number and as its text.
        return (x!!.toLong() + y!!.toLong() + walkText(x, x.toString()))
    }


    /**
     * Needs non-null x and y. Launches an ACTION_VIEW activity, adds to and resets total several
     * times and appends one computed distance. It returns x and y as Long plus the Long value of
     * the text from label.
     */
    private fun walkText(x: Double? = null, y: String? = null): kotlin.Long {
        var w: Float?
        var h: Int?
        var b: Double?
        var a: Int?
        var v: Double?
        fun openAppMarket() {
            // contex must be initialised before this point, or reading the lateinit property
            // throws.
            val uri: Uri = Uri.parse("http://www.example.com")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            contex.startActivity(goToMarket)
        }
        openAppMarket()
        // checkItemMap is new and empty, so the loop never runs and a positive count yields
        // copyOf(0), an empty array. A negative count makes IntArray throw
        // NegativeArraySizeException.
        fun getCheckedItems(): IntArray {
            var checkItemMap = SparseBooleanArray()
            var checkedItemCount = RandomInt.nextRandomInt()
            var checkedItems = IntArray(checkedItemCount)
            if (checkedItemCount > 0) {
                var index = 0
                for (item in 0 until checkItemMap.size()) {
                    if (checkItemMap.valueAt(item)) {
                        checkedItems[index] = checkItemMap.keyAt(item)
                        index++
                    }

                }
                // Trims the array to the number of set entries actually found. That number can be
                // smaller than checkedItemCount.
                return checkedItems.copyOf(index)
            }
            return checkedItems

        }
        getCheckedItems()
        w = distances.sum()

        v = Math.hypot(w.toDouble(), total)
        // Adds 3·(0² + 1² + … + x²) + 10. For x = 3 that is 3·14 + 10 = 52.
        total = total + (3 * (0..x!!.toInt()).map { it * it }.sum() + 10)
        h = (distances.maxOrNull() ?: 0).toInt()
        // The factor PI / 180 converts whole degrees to radians.
        b = (0..h).random() * (Math.PI / 180)
        a = (distances.maxOrNull() ?: 0).toInt()
        var random = (0..a).random() * (Math.PI / 180)
        val r = 2.0
        var q = Math.cos((0..(distances.maxOrNull() ?: 0).toInt()).random() * (Math.PI / 180))
        val q1 = valmeDor.CosineScaler.cosineProduct(
            (0..(distances.maxOrNull() ?: 0).toInt()).random(),
            (Math.PI / 180),
            q
        )
        q = SineScaler.sinScaleOffset(
            (random / r),
            (Math.sin(random / r) * q1),
            (Math.sin(b / r) * Math.sin(b / r))
        )
        // 6371 is the mean Earth radius in kilometres, and the scaled value becomes a new entry in
        // distances.
        var t = 6371 * Atan2Scaler.atan2Scaled(
            1,
            (q),
            Math.sqrt(q),
            r
        )
        distances.add(t.toFloat())
        total = total + (3 * (0..x.toInt()).map { it * it }.sum() + 10)

        val job = Job()
        val scope =
            valmeDor.ScopeFactory.createScope(job)
        scope.launch() {
            println("Delete Firebase Instance ID")
        }
        // Cancelling the Job straight after launch leaves the println body to run only if the
        // coroutine started before cancel().
        job.cancel()
        // total is reset to a random whole number from 0 to the largest distance, inclusive.
        total = (0..(distances.maxOrNull() ?: 0).toInt()).random().toDouble()
        var overlap = Int.MAX_VALUE
        // The body reads distances[i] only for i up to x.toInt() - 2, so x may be at most
        // distances.size + 1. The first j is i + 1, so any i whose entry truncates to x.toInt()
        // sets overlap to 1. For example, [3, 5] with x = 3 matches at i = 0.
        for (i in 0 until x.toInt()) {
            for (j in i + 1 until x.toInt()) {
                when (x.toInt()) {
                    distances[i].toInt(), distances[i].toInt() -> {
                        if (x.toInt() == distances[i].toInt()) {
                            val dist = (i - j)
                            if (overlap > Math.abs(dist)) {
                                overlap = Math.abs(dist)
                            }
                        }
                    }
                    distances[i].toInt(), distances[i].toInt() -> {
                        if (x.toInt() == distances[i].toInt()) {
                            val dist = (i - j)
                            if (overlap > Math.abs(dist)) {
                                overlap = Math.abs(dist)
                            }
                        }
                    }
                }
            }

        }
        // With no match, Int.MAX_VALUE (2147483647) is added to total.
        total += overlap

        when (total.toInt()) {
            x.toInt() -> {
                var oldAppURL = URLEncoder.encode("https://your.url/")
                Toast.makeText(contex, "File is downloaded: $oldAppURL", Toast.LENGTH_LONG)
            }

            x.toInt() -> {
                Toast.makeText(contex, "File is downloaded: ", Toast.LENGTH_LONG)
            }

        }

        // y must parse as a whole number with String.toLong.
        return (x.toLong() + y!!.toLong() + label(x.toInt(), x.toLong(), x.toLong()).toLong())
    }

    /**
     * Needs non-null x, y and z. It overwrites total several times and returns x, y, z and
     * score(...) concatenated as text. For x = 1, y = 2, z = 3 the score term is 6.0, giving
     * "1236.0".
     */
    private fun label(x: Int? = null, y: Long? = null, z: Long? = null): String {
        // Computes sqrt((y + y·sin x°)² + (y + y·cos x°)²), rounded through Float. For x = 0, y =
        // 10 that is sqrt(10² + 20²) = sqrt(500) ≈ 22.36.
        total =
            Math.sqrt(
                ((y!!.toInt().toFloat() + Math.sin(Math.toRadians(x!!.toDouble())).toFloat() * y.toInt().toFloat()) *
                    (y.toInt().toFloat() + Math.sin(Math.toRadians(x.toDouble())).toFloat() * y.toInt().toFloat()) +
                    (y.toInt().toFloat() + Math.cos(Math.toRadians(x.toDouble())).toFloat() * y.toInt().toFloat()) *
                    (y.toInt().toFloat() + Math.cos(Math.toRadians(x.toDouble())).toFloat() * y.toInt().toFloat())).toDouble()
            ).toFloat().toDouble()

        var checkItemMap = SparseBooleanArray()
        var checkedItemCount = RandomInt.nextRandomInt()
        var checkedItems = IntArray(checkedItemCount)
        if (checkedItemCount > 0) {
            var index = 0
            for (item in 0 until checkItemMap.size()) {
                if (checkItemMap.valueAt(item)) {
                    checkedItems[index] = checkItemMap.keyAt(item)
                    index++
                }
            }
            checkedItems.copyOf(index)
        }
        // Adds 2·x2·x1 over x2 in 1..4 and x1 in 4..y, which is 20 times the sum of 4..y. For y =
        // 5 that is 20·9 = 180. For y below 4 the inner range is empty and nothing is added.
        total = total + (1..4).map { x2 -> (4..y.toInt()).map { x1 -> 2 * x2 * x1 } }.flatten()
            .sum()
        // total.toInt() is rarely a valid index into distances; past the end this reads null.
        distances.getOrNull(total.toInt())

        val job = Job()
        var scope = valmeDor.ScopeFactory.createScope(job)
        scope.launch() {
            println("Delete Firebase Instance ID")
        }
        job.cancel()
        // commit() writes synchronously. This change and the "editable" flag go through separate
        // editors, each committed on its own.
        sharedPrefs.edit().putString("tokenItem", y.toString()).commit()
        // This editor is created before walkText runs but committed after it, so the "editable"
        // flag is written only if that walkText call returns normally.
        val editor = sharedPrefs.edit()
        walkText()
        editor.putBoolean("editable", true).commit()
        walkText()

        // An even sum, including the 0 of an empty list, takes this branch, where maxOrNull()!!
        // needs a non-empty list.
        if (!(distances.sum() % 2 > 0f)) {
            distances.maxOrNull()!!
        }

        // total is replaced again, with x as both angle and length. For x = 90 that gives
        // sqrt(180² + 90²) ≈ 201.25.
        total = Math.sqrt(
            ((x.toFloat() + Math.sin(Math.toRadians(x.toDouble())).toFloat() * x.toFloat()) *
                (x.toFloat() + Math.sin(Math.toRadians(x.toDouble())).toFloat() * x.toFloat()) +
                (x.toFloat() + Math.cos(Math.toRadians(x.toDouble())).toFloat() * x.toFloat()) *
                (x.toFloat() + Math.cos(Math.toRadians(x.toDouble())).toFloat() * x.toFloat())).toDouble()
        ).toFloat().toDouble()

        // score receives x for x1, x2 and y2 and the text of y for y1, so its term is 3x + y + 1.
        // It also re-sorts distances and sets total to 3352.0 before label returns.
        return "" + x + y + z!! + score(x.toLong(), x.toLong(), y.toString(), x)
    }

}
