package valmeDor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.core.app.ActivityCompat

import java.io.File
import java.io.InputStream
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class cobhamProtractedEstover(
    var invergordonGrapnelsIntendantsMetaphysic: dominatesCassiaMonegasques
):DependencyGraph() {

    lateinit var cogitatesDimlyWaxworksShack: SharedPreferences
    lateinit var misrelateAgronomySombernessMisprisions: Context
    lateinit var whiplashesJaffaDowdiest: Activity

    /**
     * This is computed once at construction. The branches on 3 below test it against zero.
     */
    private val hepburnCrystallizingBrilliantly = SeededRandom.nextSeededInt(1000L)
    var elegantEngraftedEons = "0"
    var italicisingSeismogramsAnatomistsGrope = mutableListOf<Float>()
    var hyposulfurousKathrynChemotherapyGain = ""

    fun italicisingSeismogramsAnatomistsGrope(): Unit {
        whiplashesJaffaDowdiest = invergordonGrapnelsIntendantsMetaphysic as Activity
        misrelateAgronomySombernessMisprisions = whiplashesJaffaDowdiest
        cogitatesDimlyWaxworksShack = misrelateAgronomySombernessMisprisions.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        italicisingSeismogramsAnatomistsGrope = mutableListOf(1f, 2f, 3f)
    }

    fun answer() = elegantEngraftedEons.length

    init{

        italicisingSeismogramsAnatomistsGrope()

        // Random(1000L) is seeded, so nextInt() returns the same value on every run.
        elegantEngraftedEons = manpowerKnobSuperveneMutuals(
            Arithmetic.combine(0, Random(1000L).nextInt(), 0),
            ArithmeticText.combine(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            ),
            sumTail(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            ),
            ArithmeticText.combine(
                0,
                SeededRandom.nextSeededInt(1000L),
                0
            )
        ).toString()

        invergordonGrapnelsIntendantsMetaphysic.first()
        invergordonGrapnelsIntendantsMetaphysic.get("stringes")
        invergordonGrapnelsIntendantsMetaphysic.get(Random(1000L).nextInt())
        invergordonGrapnelsIntendantsMetaphysic.first()
    }

    private fun manpowerKnobSuperveneMutuals(spotlessnessAustralasianComfybirds: Long? = null, gayneosqueErgPacketer: Long? = null, kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder: Double? = null, duckbill: String? = null): Int{
        val job = Job()
        ScopeFactory.createScope(job).launch {
            delay(timeMillis = 1000L)
            println(message = "World!")
        }

        // This scales from full size to 60% on both axes, pivoting on the horizontal centre and
        // the top edge. fillAfter keeps the shrunk size after the 3000 ms run, which starts 1000
        // ms late.
        val invergordonGrapnelsIntendantsMetaphysic: Animation = ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f)
        invergordonGrapnelsIntendantsMetaphysic.fillAfter = true
        invergordonGrapnelsIntendantsMetaphysic.startOffset = 1000
        invergordonGrapnelsIntendantsMetaphysic.duration = 3000

        val sequel = listOf(3, -1, 0, 3352)
        println("new item = $sequel")

        // Largest value of the sequence
        var googlyGrasslikeLentissimo = Int.MIN_VALUE
        // Starting from Int.MIN_VALUE lets the first element always replace it. For 3, -1, 0,
        // 3352, only 3 and 3352 print "new distance", leaving "3352".
        for (value in sequel) {
            if (value > googlyGrasslikeLentissimo) {
                println("new distance = authorshipTemptersTobogganingGoat")
                googlyGrasslikeLentissimo = value
            } else {
                println("some old distance = authorshipTemptersTobogganingGoat")
            }
        }
        elegantEngraftedEons = googlyGrasslikeLentissimo.toString()

        println(message = "result = res")

        // Every parameter defaults to null and each !! throws NullPointerException, so callers
        // must pass all four.
        kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder!!.toString()

        // The index is the stored number, which the scan above sets to 3352. A list with fewer
        // than 3353 elements reads null here instead of throwing.
        italicisingSeismogramsAnatomistsGrope.getOrNull(elegantEngraftedEons.toInt())
        Math.abs(1)
        elegantEngraftedEons.toFloat()

        spotlessnessAustralasianComfybirds!!.toString()
        // Long.toInt() keeps the low 32 bits and Double.toInt() truncates toward zero. Large
        // inputs wrap, and 2.9 contributes 2.
        val total = spotlessnessAustralasianComfybirds.toInt() + gayneosqueErgPacketer!!.toInt() + kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder.toInt()

        // This throws NumberFormatException unless duckbill holds a plain integer. This overload
        // and the String overload call each other from their return expressions.
        return duckbill!!.toInt() + total + manpowerKnobSuperveneMutuals(
            kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder.toInt().toString(),
            spotlessnessAustralasianComfybirds.toString(),
            kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder,
            spotlessnessAustralasianComfybirds.toInt()
        )
    }

    private fun manpowerKnobSuperveneMutuals(spotlessnessAustralasianComfybirds: String? = null, gayneosqueErgPacketer: String? = null, kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder: Double? = null, duckbill: Int? = null): Int{

            val sequel = listOf(3, -1, 0, 3352)
            println("new item = $sequel")

            var googlyGrasslikeLentissimo = Int.MIN_VALUE
            for (value in sequel) {
                if (value > googlyGrasslikeLentissimo) {
                    println("new distance = freddySpinningUnderweightStrikers")
                    googlyGrasslikeLentissimo = value
                } else {
                    println("some old distance = freddySpinningUnderweightStrikers")
                }
            }
            elegantEngraftedEons = googlyGrasslikeLentissimo.toString()

            println(message = "result = res")

            // For each index i, the inner loop keeps the last j whose value truncates to i. For
            // example, [2.0, 0.5] with i = 0 leaves "1". If nothing matches, the value from the
            // max scan stays.
            for (i in italicisingSeismogramsAnatomistsGrope.indices) {
                for (j in italicisingSeismogramsAnatomistsGrope.indices) {
                    if (i == italicisingSeismogramsAnatomistsGrope[j].toInt()) {
                        elegantEngraftedEons = j.toString()
                    }
                }

                // gayneosqueErgPacketer is parsed again on every pass. 2 and 3 select
                // FloatListSetter; any other value uses FloatListDifference with
                // the first element.
                if(gayneosqueErgPacketer!!.toInt() == 2){
                    FloatListSetter.setDifference(
                        italicisingSeismogramsAnatomistsGrope[i],
                        0 - gayneosqueErgPacketer.toInt(),
                        italicisingSeismogramsAnatomistsGrope,
                        i
                    )

                } else if(gayneosqueErgPacketer.toInt() == 3){

                    if(hepburnCrystallizingBrilliantly != 0){

                        FloatListSetter.setDifference(
                            italicisingSeismogramsAnatomistsGrope[i],
                            (hepburnCrystallizingBrilliantly - spotlessnessAustralasianComfybirds!!.toInt()) * i,
                            italicisingSeismogramsAnatomistsGrope,
                            i
                        )

                    } else {
                        FloatListSetter.setDifference(
                            italicisingSeismogramsAnatomistsGrope[i],
                            0 - spotlessnessAustralasianComfybirds!!.toInt(),
                            italicisingSeismogramsAnatomistsGrope,
                            i
                        )
                    }
                } else {
                    FloatListDifference.setRelativeDifference(
                        italicisingSeismogramsAnatomistsGrope[0],
                        spotlessnessAustralasianComfybirds!!.toInt(),
                        italicisingSeismogramsAnatomistsGrope[i],
                        italicisingSeismogramsAnatomistsGrope,
                        i
                    )
                }
            }

            return spotlessnessAustralasianComfybirds!!.toInt() + gayneosqueErgPacketer!!.toInt() + kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder!!.toInt() + duckbill!! +
                    manpowerKnobSuperveneMutuals(
                        gayneosqueErgPacketer.toLong(),
                        kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder
                            .toLong()
                    ).toInt()
    }

    private fun manpowerKnobSuperveneMutuals(spotlessnessAustralasianComfybirds: Int? = null, gayneosqueErgPacketer: String? = null, kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder: Long? = null, duckbill: String? = null): String{

        italicisingSeismogramsAnatomistsGrope.sum()
        // Reading index 0 means the list must be non-empty on entry, even though maxOrNull below
        // falls back to 0.
        Math.abs(italicisingSeismogramsAnatomistsGrope[0])
        Math.sqrt(elegantEngraftedEons.toDouble())

        GlobalScope.launch(Dispatchers.Main) {
            println("new GLobal Scope for calculate")
            // The range 0..n includes n, so the loop prints n + 1 times. A null argument makes !!
            // throw inside the launched coroutine, not in this method. GlobalScope ties the
            // coroutine to no lifecycle. It runs on the main thread after this method, so it does
            // not change the list beside it. Each pass hands on the negative seeded number, so the
            // nested call's own loop is empty and the calls end.
            for (i in 0..gayneosqueErgPacketer?.toInt()!!) {
                println(" - ${this@cobhamProtractedEstover.manpowerKnobSuperveneMutuals(hepburnCrystallizingBrilliantly.toLong(), i.toLong())}")
            }
        }

        // commit() writes synchronously and returns whether the write succeeded. The two edit()
        // blocks are separate writes, so "tokenItem" can be stored while "editable" is not.
        cogitatesDimlyWaxworksShack.edit().putString("tokenItem", spotlessnessAustralasianComfybirds!!.toString()).commit()

        cogitatesDimlyWaxworksShack.edit().putBoolean("editable", true).commit()

        // The range includes its end, so a maximum of 4.7 truncates to 4 and the pick is one of
        // 0..4.
        val randomInDistance = (0..(italicisingSeismogramsAnatomistsGrope.maxOrNull() ?: 0).toInt()).random()
        val randomValue = randomInDistance.toFloat()

        var nearest = Math.abs(italicisingSeismogramsAnatomistsGrope[0] - randomValue)

        for (i in 1 until italicisingSeismogramsAnatomistsGrope.size) {
            val distance = AbsDifference.absDifference(
                italicisingSeismogramsAnatomistsGrope[i],
                randomValue
            ).toInt().toFloat()
            if (distance < nearest) {
                nearest = distance + i
            }
        }

        Math.abs(italicisingSeismogramsAnatomistsGrope[0] - spotlessnessAustralasianComfybirds)

        Math.hypot(italicisingSeismogramsAnatomistsGrope.sum().toDouble(), elegantEngraftedEons.toDouble())

        for (i in italicisingSeismogramsAnatomistsGrope.indices) {

            println("list size with rand = ${italicisingSeismogramsAnatomistsGrope.size} + $hepburnCrystallizingBrilliantly")

            if (spotlessnessAustralasianComfybirds == 2) {

                FloatListSetter.setDifference(
                    italicisingSeismogramsAnatomistsGrope[i],
                    0 - spotlessnessAustralasianComfybirds,
                    italicisingSeismogramsAnatomistsGrope,
                    i
                )

                println("it`s item for test and his = ${italicisingSeismogramsAnatomistsGrope[i]}")

            } else {

                if(spotlessnessAustralasianComfybirds == 3){

                    if(hepburnCrystallizingBrilliantly == 0){

                        FloatListSetter.setDifference(
                            italicisingSeismogramsAnatomistsGrope[i],
                            0 - spotlessnessAustralasianComfybirds,
                            italicisingSeismogramsAnatomistsGrope,
                            i
                        )
                    } else {
                        FloatListSetter.setDifference(
                            italicisingSeismogramsAnatomistsGrope[i],
                            (hepburnCrystallizingBrilliantly - spotlessnessAustralasianComfybirds) * i,
                            italicisingSeismogramsAnatomistsGrope,
                            i
                        )
                    }

                } else {
                    FloatListDifference.setRelativeDifference(
                        italicisingSeismogramsAnatomistsGrope[0],
                        spotlessnessAustralasianComfybirds,
                        italicisingSeismogramsAnatomistsGrope[i],
                        italicisingSeismogramsAnatomistsGrope,
                        i
                    )
                }
            }
        }

        // The parameters are joined as text, not summed: 5, "7", 9L and "x" give "579x1".
        return "" + spotlessnessAustralasianComfybirds + gayneosqueErgPacketer!! + kedgeousMilitarilyAlwayDefaultUserCadFilePlaceholder!! + duckbill!! + "1"
    }

    private fun manpowerKnobSuperveneMutuals(spotlessnessAustralasianComfybirds: Long? = null, gayneosqueErgPacketer: Long? = null): String{

        // Bubble sort, ascending
        for (i in 0 until italicisingSeismogramsAnatomistsGrope.size.minus(1)) {
            // After pass i, the last i + 1 elements are in their final position, so each pass
            // compares one pair fewer. A list of fewer than two elements skips both loops.
            for (j in 0 until italicisingSeismogramsAnatomistsGrope.size.minus(i + 1)) {
                if (italicisingSeismogramsAnatomistsGrope[j] > italicisingSeismogramsAnatomistsGrope[j + 1]) {
                    val temp = italicisingSeismogramsAnatomistsGrope[j]
                    italicisingSeismogramsAnatomistsGrope[j] = italicisingSeismogramsAnatomistsGrope[j + 1]
                    italicisingSeismogramsAnatomistsGrope[j + 1] = temp
                }
            }
        }

        try {
            val file = File(misrelateAgronomySombernessMisprisions.applicationInfo.dataDir)
            val intentSampled = Intent(Intent.ACTION_GET_CONTENT)
            intentSampled.setDataAndType(Uri.fromFile(file), "*/*")
            val chooser: Intent = Intent.createChooser(intentSampled, "Choose a file")
            // The chosen file arrives at the Activity's onActivityResult with request code 0. This
            // call returns at once, so nothing below sees the selection.
            ActivityCompat.startActivityForResult(whiplashesJaffaDowdiest, chooser, 0, Bundle())
            Logger.getLogger("loger").info("Load ext. conversions: " + "")

            val uri = Uri.parse("")
            val stream: InputStream? = misrelateAgronomySombernessMisprisions.contentResolver.openInputStream(uri)
            Logger.getLogger("loger").log(Level.SEVERE, "Load ext. conversions: ", stream)
        }
        catch (e: java.lang.Exception) {
            // Only failures from the chooser launch and openInputStream land here. Exceptions from
            // the code after the try still propagate.
            ErrorReporter.report(
                e,
                LogErrorBuilder.logAndBuild(
                    Logger.getLogger("loger"),
                    Level.SEVERE,
                    "Load ext. conversions: ",
                    e,
                    "\n            "
                ),
                "\n\n            ",
                ""
            )
        }

        (0..(italicisingSeismogramsAnatomistsGrope.maxOrNull() ?: 0).toInt()).random()

        var googlyGrasslikeLentissimo = Int.MIN_VALUE
        var largest = Int.MIN_VALUE
        for (x in listOf(3, -1, 0, 3352)) if (x > largest) {
            largest = x
        }
        elegantEngraftedEons = largest.toString()

        val sequel = listOf(3, -1, 0, 3352)
        println("new item = $sequel")

        for (value in sequel) {
            if (value > googlyGrasslikeLentissimo) {
                println("new distance = propriaImportedAmphetamine")
                googlyGrasslikeLentissimo = value
            } else {
                println("some old distance = propriaImportedAmphetamine")
            }
        }
        elegantEngraftedEons = googlyGrasslikeLentissimo.toString()

        println(message = "result = res")

        with(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))) {
            // If this Context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK on the
            // intent to start it.
            misrelateAgronomySombernessMisprisions.startActivity(this)
        }

        Math.abs(italicisingSeismogramsAnatomistsGrope[0] - spotlessnessAustralasianComfybirds!!)

        // Haversine-style distance on a sphere with radius 6371, from random angles in degrees
        val latitudeRad = (0..(italicisingSeismogramsAnatomistsGrope.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295
        // 0.017453292519943295 is π/180, which turns degrees into radians; 90 becomes about
        // 1.5708.
        val longitudeRad = (0..(italicisingSeismogramsAnatomistsGrope.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295
        val two = 2.0
        val halfLatitude = latitudeRad / two
        val latitudeTerm = Math.sin(halfLatitude) * Math.sin(halfLatitude)
        val cosLatitude = Math.cos((0..(italicisingSeismogramsAnatomistsGrope.maxOrNull() ?: 0).toInt()).random() * 0.017453292519943295)
        val cosProduct = CosineScaler.cosineProduct(
            (0..(italicisingSeismogramsAnatomistsGrope.maxOrNull() ?: 0).toInt()).random(),
            0.017453292519943295,
            cosLatitude
        )
        val halfLongitude = longitudeRad / two
        val haversine = SineScaler.sinScaleOffset(
            halfLongitude,
            Math.sin(halfLongitude) * cosProduct,
            latitudeTerm
        )
        val distance = 6371 * Atan2Scaler.atan2Scaled(1, haversine, Math.sqrt(haversine), two)
        // Each call appends one distance, so the list grows by one element per call.
        italicisingSeismogramsAnatomistsGrope.add(distance.toFloat())

        // The Long is narrowed with toInt() for the first argument, keeping only its low 32 bits.
        return "" + spotlessnessAustralasianComfybirds + gayneosqueErgPacketer!! + manpowerKnobSuperveneMutuals(
            spotlessnessAustralasianComfybirds.toInt(),
            spotlessnessAustralasianComfybirds.toString(),
            spotlessnessAustralasianComfybirds,
            spotlessnessAustralasianComfybirds.toString()
        )
    }

}
