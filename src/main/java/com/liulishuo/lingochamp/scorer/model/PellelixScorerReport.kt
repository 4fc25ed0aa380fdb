/*
 * Holds a speech-scoring report as a tree: the report has words, each word has syllables, and each
 * syllable has phones, with score and stats records at each level. Gson fills the tree from JSON,
 * and the `JsonFieldName` alias maps snake_case keys onto the properties. Each class also
 * implements Android `Parcelable` by hand. Each `writeToParcel` writes its fields in a fixed order
 * and its `CREATOR` reads them back in exactly that order. A nested record is written inline by
 * its own `writeToParcel`, and a list is written as a count followed by its elements, so any
 * change to one writer must be mirrored in the matching reader.
 */
package com.liulishuo.lingochamp.scorer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and JSON keys that are absent keep these values. `serviceType` and `oov` are private, so outside
 * code sees them only through the parcel and `toString`. `overall` is the only `var`. `words` is
 * nullable, and null is kept distinct from an empty list when parcelled.
 */
data class PellelixScorerReport(
  @JsonFieldName("service_type") private val serviceType: String = "",
  val version: String = "",
  val locale: String = "",
  @JsonFieldName("am_version") val amVersion: String = "",
  @JsonFieldName("sm_version") val smVersion: String = "",
  val snr: String = "",
  @JsonFieldName("sil_prob") val silProb: String = "",
  val error: Int = 0,
  private val oov: String = "",
  var overall: Float = 0.0f,
  val pronunciation: Float = 0.0f,
  val avgkws: Float = 0.0f,
  val tempo: Float = 0.0f,
  val stress: Float = 0.0f,
  val intonation: Float = 0.0f,
  val accuracy: Float = 0.0f,
  val integrity: Float = 0.0f,
  val confidence: Float = 0.0f,
  val fluency: Float = 0.0f,
  val words: List<Word>? = listOf()
) : LocalScorerReport(), Parcelable {
  /**
   * One scored word: its text, word-level `Score`, `ReferenceStats` and syllable list. None of the
   * parameters has a default, so every property must be supplied when it is built.
   */
  data class Word(
    val word: String,
    val scores: Score,
    @JsonFieldName("reference_stats") private val referenceStats: ReferenceStats,
    val syllables: List<Syllable>
  ) : Parcelable {
    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The layout is the word string, then the `Score` block (four floats and three ints), then the
     * `ReferenceStats` block (six ints and two floats, interleaved as declared), then the
     * syllables. `createFromParcel` below must consume them in this same sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(word)
      scores.writeToParcel(out, flags)
      referenceStats.writeToParcel(out, flags)

      // The size prefix lets the reader know how many `Syllable` records follow, because the
      // parcel carries no end markers. With two syllables the stream is 2, then two full syllable
      // blocks.
      out.writeInt(syllables.size)
      syllables.forEach {
        it.writeToParcel(out, flags)
      }
    }

    /**
     * Prints the same four properties the data-class form would, in constructor order, and the
     * nested lists print through their own `toString`.
     */
    override fun toString(): String {
      return "Word(word=$word, scores=$scores, referenceStats=$referenceStats, syllables=$syllables)"
    }

    /**
     * Eight fields written as four ints, two floats and two ints in declaration order. Its layout
     * is identical to `ReferenceStats`, but nothing in `Word` itself holds a `Stats`.
     */
    data class Stats(
      private val keyword: Int = 0,
      private val start: Int = 0,
      private val end: Int = 0,
      private val post: Int = 0,
      private val duration: Float = 0.0f,
      private val energy: Float = 0.0f,
      @JsonFieldName("stress_pattern") private val stressPattern: Int = 0,
      private val conf: Int = 0
    ) : Parcelable {
      override fun describeContents() = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(keyword)
        out.writeInt(start)
        out.writeInt(end)
        out.writeInt(post)
        out.writeFloat(duration)
        out.writeFloat(energy)
        out.writeInt(stressPattern)
        out.writeInt(conf)
      }

      /**
       * Naming the companion `CREATOR` exposes it to Java as the static `CREATOR` field that
       * Android looks up when unparcelling this type.
       */
      companion object CREATOR : Parcelable.Creator<Stats> {
        /**
         * Kotlin evaluates named arguments in the order they are written at the call site, not in
         * parameter order. This argument list therefore fixes the read sequence, and it must match
         * the write sequence above.
         */
        override fun createFromParcel(parcel: Parcel): Stats {
          return Stats(
              keyword = parcel.readInt(),
              start = parcel.readInt(),
              end = parcel.readInt(),
              post = parcel.readInt(),
              duration = parcel.readFloat(),
              energy = parcel.readFloat(),
              stressPattern = parcel.readInt(),
              conf = parcel.readInt()
          )
        }

        /**
         * Part of the `Parcelable.Creator` contract: it returns an array of the requested size
         * with every slot null.
         */
        override fun newArray(size: Int): Array<Stats?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * The word-level reference record that `Word` actually parcels. It has the same eight-field
     * layout and JSON keys as `Stats`, so the two blocks are interchangeable byte for byte.
     */
    data class ReferenceStats(
      private val keyword: Int = 0,
      private val start: Int = 0,
      private val end: Int = 0,
      private val post: Int = 0,
      private val duration: Float = 0.0f,
      private val energy: Float = 0.0f,
      @JsonFieldName("stress_pattern") private val stressPattern: Int = 0,
      private val conf: Int = 0
    ) : Parcelable {
      override fun describeContents() = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(keyword)
        out.writeInt(start)
        out.writeInt(end)
        out.writeInt(post)
        out.writeFloat(duration)
        out.writeFloat(energy)
        out.writeInt(stressPattern)
        out.writeInt(conf)
      }

      companion object CREATOR : Parcelable.Creator<ReferenceStats> {
        override fun createFromParcel(parcel: Parcel): ReferenceStats {
          return ReferenceStats(
              keyword = parcel.readInt(),
              start = parcel.readInt(),
              end = parcel.readInt(),
              post = parcel.readInt(),
              duration = parcel.readFloat(),
              energy = parcel.readFloat(),
              stressPattern = parcel.readInt(),
              conf = parcel.readInt()
          )
        }

        override fun newArray(size: Int): Array<ReferenceStats?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * Word-level scores. `stress`, `intonation` and `tone` are ints while the rest are floats, so
     * on the parcel the block is four floats followed by three ints.
     */
    data class Score(
      val overall: Float = 0.0f,
      val pronunciation: Float = 0.0f,
      val rawscore: Float = 0.0f,
      val tempo: Float = 0.0f,
      val stress: Int = 0,
      val intonation: Int = 0,
      val tone: Int = 0
    ) : Parcelable {
      override fun describeContents() = 0

      override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(overall)
        out.writeFloat(pronunciation)
        out.writeFloat(rawscore)
        out.writeFloat(tempo)
        out.writeInt(stress)
        out.writeInt(intonation)
        out.writeInt(tone)
      }

      companion object CREATOR : Parcelable.Creator<Score> {
        override fun createFromParcel(parcel: Parcel): Score {
          return Score(
              overall = parcel.readFloat(),
              pronunciation = parcel.readFloat(),
              rawscore = parcel.readFloat(),
              tempo = parcel.readFloat(),
              stress = parcel.readInt(),
              intonation = parcel.readInt(),
              tone = parcel.readInt()
          )
        }

        override fun newArray(size: Int): Array<Score?> {
          return arrayOfNulls(size)
        }
      }
    }

    /**
     * One syllable of a word. Its `Score`, `Stats` and `RefStats` are the classes nested inside
     * `Syllable`, not the word-level classes with the same names. `phones` is the only property
     * visible outside.
     */
    data class Syllable(
      private val scores: Score,
      private val stats: Stats,
      @JsonFieldName("ref_stats") private val refStats: RefStats,
      val phones: List<Phone>
    ) : Parcelable {
      override fun describeContents() = 0

      /**
       * Order is scores (three ints), stats, refStats, then the phone count and each phone. The
       * reader in the companion consumes them in this order using separate local values.
       */
      override fun writeToParcel(out: Parcel, flags: Int) {
        scores.writeToParcel(out, flags)
        stats.writeToParcel(out, flags)
        refStats.writeToParcel(out, flags)

        out.writeInt(phones.size)
        phones.forEach {
          it.writeToParcel(out, flags)
        }
      }

      companion object CREATOR : Parcelable.Creator<Syllable> {
        override fun createFromParcel(parcel: Parcel): Syllable {
          // Inside `Syllable`, the name `Score` resolves to the nested `Syllable.Score` (three
          // ints), not `Word.Score`. Moving or renaming these classes would silently change which
          // reader runs and misalign every following read.
          val scores = Score.createFromParcel(parcel)
          val stats = Stats.createFromParcel(parcel)
          val refStats = RefStats.createFromParcel(parcel)
          // The count is read once, then `map` calls the phone reader that many times. With a
          // count of 3 the range is 0..2, giving three phones. A count of 0 gives the empty range
          // 0..-1 and an empty list.
          val phones = (0..(parcel.readInt() - 1)).map {
            Phone.createFromParcel(parcel)
          }
          return Syllable(
              scores = scores,
              stats = stats,
              refStats = refStats,
              phones = phones
          )
        }

        override fun newArray(size: Int): Array<Syllable?> {
          return arrayOfNulls(size)
        }
      }

      /**
       * Syllable-level scores, parcelled as three ints in declaration order.
       */
      data class Score(
        private val stress: Int = 0,
        private val intonation: Int = 0,
        private val intonation2: Int = 0
      ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeInt(stress)
          out.writeInt(intonation)
          out.writeInt(intonation2)
        }

        companion object CREATOR : Parcelable.Creator<Score> {
          override fun createFromParcel(parcel: Parcel): Score {
            return Score(
                stress = parcel.readInt(),
                intonation = parcel.readInt(),
                intonation2 = parcel.readInt()
            )
          }

          override fun newArray(size: Int): Array<Score?> {
            return arrayOfNulls(size)
          }
        }
      }

      /**
       * Parcelled as two ints, a float, then three ints. Its JSON keys match `Stats` except that
       * pitch pattern is read from "pitch_pattern" here.
       */
      data class RefStats(
        private val start: Int = 0,
        private val end: Int = 0,
        private val energy: Float = 0.0f,
        @JsonFieldName("stress_pattern") private val stressPattern: Int = 0,
        @JsonFieldName("pitchLevel") private val pitchLevel: Int = 0,
        @JsonFieldName("pitch_pattern") private val pitchPattern: Int = 0
      ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeInt(start)
          out.writeInt(end)
          out.writeFloat(energy)
          out.writeInt(stressPattern)
          out.writeInt(pitchLevel)
          out.writeInt(pitchPattern)
        }

        companion object CREATOR : Parcelable.Creator<RefStats> {
          override fun createFromParcel(parcel: Parcel): RefStats {
            return RefStats(
                start = parcel.readInt(),
                end = parcel.readInt(),
                energy = parcel.readFloat(),
                stressPattern = parcel.readInt(),
                pitchLevel = parcel.readInt(),
                pitchPattern = parcel.readInt()
            )
          }

          override fun newArray(size: Int): Array<RefStats?> {
            return arrayOfNulls(size)
          }
        }
      }

      /**
       * The same parcel layout as `RefStats`, but the pitch pattern comes from the JSON key
       * "pitchPattern" rather than "pitch_pattern". This is the only difference between the two
       * classes.
       */
      data class Stats(
        private val start: Int = 0,
        private val end: Int = 0,
        private val energy: Float = 0.0f,
        @JsonFieldName("stress_pattern") private val stressPattern: Int = 0,
        @JsonFieldName("pitchLevel") private val pitchLevel: Int = 0,
        @JsonFieldName("pitchPattern") private val pitchPattern: Int = 0
      ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeInt(start)
          out.writeInt(end)
          out.writeFloat(energy)
          out.writeInt(stressPattern)
          out.writeInt(pitchLevel)
          out.writeInt(pitchPattern)
        }

        companion object CREATOR : Parcelable.Creator<Stats> {
          override fun createFromParcel(parcel: Parcel): Stats {
            return Stats(
                start = parcel.readInt(),
                end = parcel.readInt(),
                energy = parcel.readFloat(),
                stressPattern = parcel.readInt(),
                pitchLevel = parcel.readInt(),
                pitchPattern = parcel.readInt()
            )
          }

          override fun newArray(size: Int): Array<Stats?> {
            return arrayOfNulls(size)
          }
        }
      }

      /**
       * One phone within a syllable: three strings followed by its own nested `Score`, `RefStats`
       * and `Stats` records. Note that the parcel writes `refStats` before `stats`, the reverse of
       * `Syllable`'s order.
       */
      data class Phone(
        val phone: String,
        val letters: String,
        val ipa: String,
        val scores: Score,
        @JsonFieldName("ref_stats") private val refStats: RefStats,
        private val stats: Stats
      ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The three strings come first, and each nested block writes itself inline right after
         * them, with no length or type marker.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
          out.writeString(phone)
          out.writeString(letters)
          out.writeString(ipa)
          scores.writeToParcel(out, flags)
          refStats.writeToParcel(out, flags)
          stats.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<Phone> {
          override fun createFromParcel(parcel: Parcel): Phone {
            // Reading into locals in sequence makes the parcel order explicit, independent of how
            // the constructor call below is arranged.
            val phone = parcel.readString()
            val letters = parcel.readString()
            val ipa = parcel.readString()
            // `Score`, `RefStats` and `Stats` here resolve to the classes nested in `Phone`, whose
            // layouts are two floats and five ints each.
            val scores = Score.CREATOR.createFromParcel(parcel)
            val refStats = RefStats.CREATOR.createFromParcel(parcel)
            val stats = Stats.CREATOR.createFromParcel(parcel)
            return Phone(
                phone = phone,
                letters = letters,
                ipa = ipa,
                scores = scores,
                refStats = refStats,
                stats = stats
            )
          }

          override fun newArray(size: Int): Array<Phone?> {
            return arrayOfNulls(size)
          }
        }

        /**
         * Phone-level score, parcelled as two floats. Only `pronunciation` is public.
         */
        data class Score(
          val pronunciation: Float = 0.0f,
          private val rawscore: Float = 0.0f
        ) : Parcelable {
          override fun describeContents() = 0

          override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeFloat(pronunciation)
            out.writeFloat(rawscore)
          }

          companion object CREATOR : Parcelable.Creator<Score> {
            override fun createFromParcel(parcel: Parcel): Score {
              return Score(
                  pronunciation = parcel.readFloat(),
                  rawscore = parcel.readFloat()
              )
            }

            override fun newArray(size: Int): Array<Score?> {
              return arrayOfNulls(size)
            }
          }
        }

        data class RefStats(
          private val start: Int = 0,
          private val end: Int = 0,
          private val post: Int = 0,
          private val bsdiff: Int = 0,
          private val ascr: Int = 0
        ) : Parcelable {
          override fun describeContents() = 0

          override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(start)
            out.writeInt(end)
            out.writeInt(post)
            out.writeInt(bsdiff)
            out.writeInt(ascr)
          }

          companion object CREATOR : Parcelable.Creator<RefStats> {
            override fun createFromParcel(parcel: Parcel): RefStats {
              return RefStats(
                  start = parcel.readInt(),
                  end = parcel.readInt(),
                  post = parcel.readInt(),
                  bsdiff = parcel.readInt(),
                  ascr = parcel.readInt()
              )
            }

            override fun newArray(size: Int): Array<RefStats?> {
              return arrayOfNulls(size)
            }
          }
        }

        /**
         * Identical in fields and layout to `Phone.RefStats`. The two are kept apart by their
         * position in `Phone`'s write order.
         */
        data class Stats(
          private val start: Int = 0,
          private val end: Int = 0,
          private val post: Int = 0,
          private val bsdiff: Int = 0,
          private val ascr: Int = 0
        ) : Parcelable {
          override fun describeContents() = 0

          override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(start)
            out.writeInt(end)
            out.writeInt(post)
            out.writeInt(bsdiff)
            out.writeInt(ascr)
          }

          companion object CREATOR : Parcelable.Creator<Stats> {
            override fun createFromParcel(parcel: Parcel): Stats {
              return Stats(
                  start = parcel.readInt(),
                  end = parcel.readInt(),
                  post = parcel.readInt(),
                  bsdiff = parcel.readInt(),
                  ascr = parcel.readInt()
              )
            }

            override fun newArray(size: Int): Array<Stats?> {
              return arrayOfNulls(size)
            }
          }
        }
      }
    }

    /**
     * Rebuilds a `Word` from the sequence written by `Word.writeToParcel`: string, score block,
     * reference block, count, then syllables.
     */
    companion object CREATOR : Parcelable.Creator<Word> {
      override fun createFromParcel(parcel: Parcel): Word {
        // The named arguments are evaluated top to bottom, so the string is read first and the
        // syllable count last. Reordering these lines would change the read order.
        return Word(
            word = parcel.readString(),
            scores = Score.CREATOR.createFromParcel(parcel),
            referenceStats = ReferenceStats.CREATOR.createFromParcel(parcel),
            syllables = (0..(parcel.readInt() - 1)).map {
              Syllable.CREATOR.createFromParcel(parcel)
            }
        )
      }

      override fun newArray(size: Int): Array<Word?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * No file descriptors are written for the report or any of its nested records.
   */
  override fun describeContents() = 0

  /**
   * The header is seven strings, the error int, the `oov` string and ten floats, in this exact
   * order. It is followed by the optional word list.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(serviceType)
    out.writeString(version)
    out.writeString(locale)
    out.writeString(amVersion)
    out.writeString(smVersion)
    out.writeString(snr)
    out.writeString(silProb)
    out.writeInt(error)
    out.writeString(oov)
    out.writeFloat(overall)
    out.writeFloat(pronunciation)
    out.writeFloat(avgkws)
    out.writeFloat(tempo)
    out.writeFloat(stress)
    out.writeFloat(intonation)
    out.writeFloat(accuracy)
    out.writeFloat(integrity)
    out.writeFloat(confidence)
    out.writeFloat(fluency)

    // A leading 0/1 flag marks whether the word list is present
    if (words == null) {
      // A null list produces only the 0 flag, and the reader then stops without reading a count.
      out.writeInt(0)
    } else {
      // A present list writes 1, its size, then each word. Two words give 1, 2, word, word. An
      // empty list gives 1, 0, which reads back as an empty list rather than null.
      out.writeInt(1)
      out.writeInt(words.size)
      words.forEach {
        it.writeToParcel(out, flags)
      }
    }
  }

  /**
   * Includes the private `serviceType` and `oov`, and prints the word list through
   * `Word.toString`.
   */
  override fun toString(): String {
    return "PellelixScorerReport(serviceType=$serviceType, version=$version, locale=$locale, " +
        "amVersion=$amVersion, smVersion=$smVersion, snr=$snr, silProb=$silProb," +
        " error=$error, oov=$oov, overall=$overall, pronunciation=$pronunciation, " +
        "avgkws=$avgkws, tempo=$tempo, stress=$stress, intonation=$intonation, " +
        "accuracy=$accuracy, integrity=$integrity, confidence=$confidence, " +
        "fluency=$fluency, words=$words)"
  }

  /**
   * The static `CREATOR` entry point Android uses to rebuild a report, and through it the whole
   * word, syllable and phone tree.
   */
  companion object CREATOR : Parcelable.Creator<PellelixScorerReport> {
    override fun createFromParcel(parcel: Parcel): PellelixScorerReport {
      // Arguments are read in call-site order, matching `writeToParcel`. For `words`, the flag is
      // read first: 0 gives null, and any other value causes a second int to be read as the count.
      return PellelixScorerReport(
          serviceType = parcel.readString(),
          version = parcel.readString(),
          locale = parcel.readString(),
          amVersion = parcel.readString(),
          smVersion = parcel.readString(),
          snr = parcel.readString(),
          silProb = parcel.readString(),
          error = parcel.readInt(),
          oov = parcel.readString(),
          overall = parcel.readFloat(),
          pronunciation = parcel.readFloat(),
          avgkws = parcel.readFloat(),
          tempo = parcel.readFloat(),
          stress = parcel.readFloat(),
          intonation = parcel.readFloat(),
          accuracy = parcel.readFloat(),
          integrity = parcel.readFloat(),
          confidence = parcel.readFloat(),
          fluency = parcel.readFloat(),
          words = if (parcel.readInt() == 0) null else (0..(parcel.readInt() - 1)).map {
            // Each call consumes one complete word including all its nested syllables and phones,
            // so the next iteration starts exactly at the following word.
            Word.CREATOR.createFromParcel(parcel)
          }
      )
    }

    /**
     * Returns an array of the requested size with every slot null, as `Parcelable.Creator`
     * requires.
     */
    override fun newArray(size: Int): Array<PellelixScorerReport?> {
      return arrayOfNulls(size)
    }
  }
}
