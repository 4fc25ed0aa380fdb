/*
 * Builds the data for a spot-the-error exercise and carries it across a Parcel. The factory
 * numbers every stem of every paragraph with one running index and records, per paragraph, the
 * indexes whose error text is non-empty. It then picks up to five of those indexes as answers and
 * turns all stems into flow-layout items, where picked stems show their error text. writeToParcel
 * and RentaDexDataCreator must handle the three collections in the same order and form, so a
 * change to one needs the same change to the other.
 */
package com.liulishuo.lingochamp.exercise.rentadex

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.data.LessonData
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout
import com.liulishuo.lq.Activity
import java.util.Random

/**
 * allOptionsIndexes maps a paragraph position to the global stem indexes in it that have an error.
 * answerIndexes maps each picked global stem index to that stem's error text. items holds one
 * entry per stem, in reading order.
 */
data class RentaDexData(
    private val allOptionsIndexes: HashMap<Int, ArrayList<Int>>,
    val answerIndexes: HashMap<Int, String>,
    val items: ArrayList<SelectionFlowLayout.Item>
) : LessonData() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each collection is written as its size followed by its entries, and createFromParcel
        // reads it back by that count; an empty map writes only a zero.
        val allOptionsIndexesLen = allOptionsIndexes.size
        dest.writeInt(allOptionsIndexesLen)
        for ((key, value) in allOptionsIndexes) {
            dest.writeInt(key)
            val indexesLen = value.size
            dest.writeInt(indexesLen)
            for (index in value) {
                dest.writeInt(index)
            }
        }

        val answerIndexesLen = answerIndexes.size
        dest.writeInt(answerIndexesLen)
        for ((key, value) in answerIndexes) {
            dest.writeInt(key)
            dest.writeString(value)
        }

        val itemsLen = items.size
        dest.writeInt(itemsLen)
        for (item in items) {
            dest.writeParcelable(item, flags)
        }
    }

    companion object RentaDexDataFactory {

        fun create(activity: Activity, urlMap: Map<String, BaseAsset>): RentaDexData {
            val rentaDexEntity = activity.content.comprehension.spot_errors

            val allOptionsIndexes = HashMap<Int, ArrayList<Int>>()
            var answerIndexes = HashMap<Int, String>()

            // startIndex counts stems across all paragraphs, so it is a global index. The second
            // loop repeats the same walk with index, which keeps both numberings equal.
            var startIndex = 0
            // For paragraphs [a, b*, c] and [d*, e*], where * marks a non-empty error, the stems
            // get indexes 0 to 4 and the map becomes {0: [1], 1: [3, 4]}. A paragraph with no
            // error gets no key.
            rentaDexEntity.paragraphs.forEachIndexed { pIndex, paragraph ->
                paragraph.stems.forEach { stem ->
                    if (!TextUtils.isEmpty(stem.error)) {
                        //有错误的单词
                        var list = allOptionsIndexes[pIndex]
                        if (list == null) {
                            list = ArrayList()
                            allOptionsIndexes[pIndex] = list
                        }
                        list.add(startIndex)
                    }
                    startIndex += 1
                }
            }


            //每段随机取一个错误，再从 allOptionsIndexes 中随机补足到 5 个
            fillAnswers(allOptionsIndexes, answerIndexes)
            val items = ArrayList<SelectionFlowLayout.Item>()

            var index = 0
            rentaDexEntity.paragraphs.forEach { paragraph ->
                paragraph.stems.forEachIndexed { index2, stem ->
                    //段落的第一个单词
                    val newLine = if (index2 == 0) true else false
                    //这个单词是否有错误
                    if (answerIndexes[index] != null) {
                        // A picked stem has its empty placeholder replaced by its error text, and
                        // it is shown with that text instead of its own.
                        answerIndexes[index] = stem.error
                        items.add(SelectionFlowLayout.Item(index, newLine, false, stem.error))
                    } else {
                        items.add(SelectionFlowLayout.Item(index, newLine, false, stem.text))
                    }
                    index += 1
                }
            }

            return RentaDexData(allOptionsIndexes, answerIndexes, items)
        }

        /**
         * Each paragraph with an error first gets one random pick. Random draws over the recorded
         * indexes then add more until the count reaches the smaller of five and the number of
         * error stems; a draw that hits an index already picked adds nothing. For {0: [1], 1: [3,
         * 4]} the limit is min(5, 3) = 3, so all three stems end up picked.
         */
        private fun fillAnswers(allOptionsIndexes: HashMap<Int, ArrayList<Int>>, answerIndexes: HashMap<Int, String>) {
            val errorMax = 5
            var random = Random()

            for ((pIndex, value) in allOptionsIndexes) {
                var stemIndex = value[random.nextInt(value.size)]
                answerIndexes[stemIndex] = ""
            }
            var pIndexLen = allOptionsIndexes.size
            val pIndexKeys = ArrayList(allOptionsIndexes.keys)
            val answerMax = Math.min(errorMax, allOptionsIndexes.values.sumBy { it.size })
            while (answerIndexes.size < answerMax) {
                // Draws one of the paragraph numbers that has a key.
                val indexes = allOptionsIndexes[pIndexKeys[random.nextInt(pIndexLen)]]
                if (indexes != null) {
                    var stemIndex = indexes[Random().nextInt(indexes.size)]
                    if (answerIndexes[stemIndex] == null) {
                        answerIndexes[stemIndex] = ""
                    }
                }
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RentaDexData> = RentaDexDataCreator()

    }

    class RentaDexDataCreator : Parcelable.Creator<RentaDexData> {
        override fun createFromParcel(source: Parcel): RentaDexData {

            val allOptionsIndexesLen = source.readInt()
            val allOptionsIndexes = HashMap<Int, ArrayList<Int>>(allOptionsIndexesLen)
            repeat(allOptionsIndexesLen) {
                val pIndex = source.readInt()
                val indexesLen = source.readInt()
                val indexes = ArrayList<Int>(indexesLen)
                repeat(indexesLen) {
                    indexes.add(source.readInt())
                }
                allOptionsIndexes[pIndex] = indexes
            }


            val answerIndexesLen = source.readInt()
            val answerIndexes = HashMap<Int, String>(answerIndexesLen)
            repeat(answerIndexesLen) {
                answerIndexes[source.readInt()] = source.readString()
            }

            val itemsLen = source.readInt()
            val items = ArrayList<SelectionFlowLayout.Item>(itemsLen)
            repeat(itemsLen) {
                items.add(source.readParcelable(RentaDexData::class.java.classLoader))
            }

            return RentaDexData(allOptionsIndexes, answerIndexes, items)
        }

        override fun newArray(size: Int): Array<RentaDexData?> {
            return arrayOfNulls(size)
        }

    }

}
