/*
 * Builds the protobuf file descriptor for a set of message types once, during class
 * initialization, and exposes a descriptor and a field accessor table for each message as
 * package-private static fields. The file descriptor is created first from embedded descriptor
 * data, with the highlight descriptor as its one dependency. Each later field then looks up a
 * message type by its position in that file, or a map entry type at position zero of its parent's
 * nested types, and pairs it with the field names used for reflective access. Java runs static
 * initializers in textual order, so the file descriptor must be assigned before any lookup below
 * it. The position numbers must also match the order of messages in the descriptor data, so
 * neither the fields nor the data can be reordered on their own.
 */
package com.liulishuo.lq.atlas;

import com.liulishuo.lq.HighlightProto;
import com.liulishuo.relocate.protobuf.Descriptors;
import com.liulishuo.relocate.protobuf.GeneratedMessageV3;

/**
 * Holds only static state: classes in the same package can read the package-private descriptors
 * and tables directly, while code in other packages reaches the file descriptor only through
 * getFileDescriptor.
 */
public final class AtlasProto {

    /**
     * Must come before every other static field, because each of them calls getFileDescriptor. The
     * library parses the string array as one serialized file descriptor and links it against the
     * listed dependency, and evaluating that array initializes HighlightProto first. If the data
     * cannot be parsed or the dependency does not match, the library throws, and this class fails
     * to initialize for the rest of the run.
     */
    private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            new String[]{""}, new Descriptors.FileDescriptor[]{HighlightProto.getDescriptor()});

    /**
     * Returns the field assigned above. The initializers below see it already set only because its
     * declaration comes first. Moving any field that calls this method above that declaration
     * would make the method return null, and the following getMessageTypes call would throw a
     * NullPointerException.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Top-level message types are picked by position, and indices 0 through 44 are taken in
     * textual order down the class. Inserting a message into the descriptor data therefore shifts
     * every later index. An index past the end makes get throw IndexOutOfBoundsException, which
     * aborts class initialization.
     */
    static final Descriptors.Descriptor labelDescriptor =
            getFileDescriptor().getMessageTypes().get(0);
    /**
     * The constructor only stores the descriptor and these camel-case names. The library matches
     * the names to the message's fields by position and resolves them to generated accessor
     * methods by reflection later, when the table is initialized with concrete message and builder
     * classes. A misspelt or misplaced name therefore fails then, not here. This table lists
     * eleven names for message 0.
     */
    static final GeneratedMessageV3.FieldAccessorTable labelAccessorTable = new GeneratedMessageV3.FieldAccessorTable(labelDescriptor,
            new String[]{"Label", "Dimension", "DimensionCn", "Phonetics", "SyllableStress", "Intonation", "Linking", "", "Definition", "Deprecated", "DeprecatedSinceTimestampUsec",});
    static final Descriptors.Descriptor vowelCategoryDescriptor =
            getFileDescriptor().getMessageTypes().get(1);
    static final GeneratedMessageV3.FieldAccessorTable vowelCategoryAccessorTable = new GeneratedMessageV3.FieldAccessorTable(vowelCategoryDescriptor,
            new String[]{"Category", "CategoryCn", "PhoneticsVowel", "PhoneticsConsonant", "PhoneticsConsonantCluster"});
    static final Descriptors.Descriptor phoneKindDescriptor =
            getFileDescriptor().getMessageTypes().get(2);
    static final GeneratedMessageV3.FieldAccessorTable phoneKindAccessorTable = new GeneratedMessageV3.FieldAccessorTable(phoneKindDescriptor,
            new String[]{"Kind", "KindCn", "Content", "Phone", "Detail"});
    static final Descriptors.Descriptor consonantPhoneDescriptor =
            getFileDescriptor().getMessageTypes().get(3);
    /**
     * Starts with the same four names as the phone-kind table above, but puts ConsonantPosition
     * before Detail and adds IsCluster at the end. Because names are matched to fields by
     * position, the two lists cannot be swapped even though they begin alike.
     */
    static final GeneratedMessageV3.FieldAccessorTable consonantPhoneAccessorTable = new GeneratedMessageV3.FieldAccessorTable(consonantPhoneDescriptor,
            new String[]{"Kind", "KindCn", "Content", "Phone", "ConsonantPosition", "Detail", "IsCluster"});
    static final Descriptors.Descriptor positionDescriptor =
            getFileDescriptor().getMessageTypes().get(4);
    static final GeneratedMessageV3.FieldAccessorTable positionAccessorTable = new GeneratedMessageV3.FieldAccessorTable(positionDescriptor,
            new String[]{"Pos", "PosCn", "Phone"});
    static final Descriptors.Descriptor kindDetailDescriptor =
            getFileDescriptor().getMessageTypes().get(5);
    static final GeneratedMessageV3.FieldAccessorTable kindDetailAccessorTable = new GeneratedMessageV3.FieldAccessorTable(kindDetailDescriptor,
            new String[]{"Kind", "KindCn", "Content", "Phone", "Detail"});
    static final Descriptors.Descriptor syllableStressDescriptor =
            getFileDescriptor().getMessageTypes().get(6);
    static final GeneratedMessageV3.FieldAccessorTable syllableStressAccessorTable = new GeneratedMessageV3.FieldAccessorTable(syllableStressDescriptor,
            new String[]{"Category", "CategoryCn", "Syllable", "Stress", "StressRule"});
    static final Descriptors.Descriptor syllableStructureDescriptor =
            getFileDescriptor().getMessageTypes().get(7);
    static final GeneratedMessageV3.FieldAccessorTable syllableStructureAccessorTable = new GeneratedMessageV3.FieldAccessorTable(syllableStructureDescriptor,
            new String[]{"Kind", "KindCn", "SyllableStructure"});
    static final Descriptors.Descriptor structureDescriptor =
            getFileDescriptor().getMessageTypes().get(8);
    static final GeneratedMessageV3.FieldAccessorTable structureAccessorTable = new GeneratedMessageV3.FieldAccessorTable(structureDescriptor,
            new String[]{"Structure", "StructureCn"});
    static final Descriptors.Descriptor fiveFieldMessageDescriptor =
            getFileDescriptor().getMessageTypes().get(9);
    static final GeneratedMessageV3.FieldAccessorTable fiveFieldMessageAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fiveFieldMessageDescriptor,
            new String[]{"", "", "", "", ""});
    static final Descriptors.Descriptor fourFieldMessageDescriptor =
            getFileDescriptor().getMessageTypes().get(10);
    static final GeneratedMessageV3.FieldAccessorTable fourFieldMessageAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fourFieldMessageDescriptor,
            new String[]{"", "", "", ""});
    static final Descriptors.Descriptor intonationDescriptor =
            getFileDescriptor().getMessageTypes().get(11);
    static final GeneratedMessageV3.FieldAccessorTable intonationAccessorTable = new GeneratedMessageV3.FieldAccessorTable(intonationDescriptor,
            new String[]{"Category", "CategoryCn", "IntonationHow", "IntonationLoc", "Stress", "TailSyllable", "BetweenThoughtGroups", "IntonationContext",});
    static final Descriptors.Descriptor howDescriptor =
            getFileDescriptor().getMessageTypes().get(12);
    static final GeneratedMessageV3.FieldAccessorTable howAccessorTable = new GeneratedMessageV3.FieldAccessorTable(howDescriptor,
            new String[]{"How", "HowCn",});
    static final Descriptors.Descriptor blankPairDescriptor =
            getFileDescriptor().getMessageTypes().get(13);
    static final GeneratedMessageV3.FieldAccessorTable blankPairAccessorTable = new GeneratedMessageV3.FieldAccessorTable(blankPairDescriptor,
            new String[]{"", "",});
    static final Descriptors.Descriptor numberDescriptor =
            getFileDescriptor().getMessageTypes().get(14);
    static final GeneratedMessageV3.FieldAccessorTable numberAccessorTable = new GeneratedMessageV3.FieldAccessorTable(numberDescriptor,
            new String[]{"Num", "NumCn",});
    /**
     * Types 15, 22, 24 and 25 carry the same two names, Kind and KindCn, yet each is its own
     * message with its own descriptor and table. Changing one of those messages means editing only
     * the table whose index matches it.
     */
    static final Descriptors.Descriptor kindDescriptor =
            getFileDescriptor().getMessageTypes().get(15);
    static final GeneratedMessageV3.FieldAccessorTable kindAccessorTable = new GeneratedMessageV3.FieldAccessorTable(kindDescriptor,
            new String[]{"Kind", "KindCn",});
    static final Descriptors.Descriptor signalDescriptor =
            getFileDescriptor().getMessageTypes().get(16);
    static final GeneratedMessageV3.FieldAccessorTable signalAccessorTable = new GeneratedMessageV3.FieldAccessorTable(signalDescriptor,
            new String[]{"Kind", "KindCn", "Signal", "SignalCn",});
    static final Descriptors.Descriptor consecutiveDescriptor =
            getFileDescriptor().getMessageTypes().get(17);
    static final GeneratedMessageV3.FieldAccessorTable consecutiveAccessorTable = new GeneratedMessageV3.FieldAccessorTable(consecutiveDescriptor,
            new String[]{"Category", "CategoryCn", "Kind", "KindCn", "Content", "ContentCn", "Consecutive",});
    /**
     * Has the same field names as the number message at index 14 but is a separate message at
     * index 18. Only its position in the file tells the two apart here.
     */
    static final Descriptors.Descriptor numberAltDescriptor =
            getFileDescriptor().getMessageTypes().get(18);
    static final GeneratedMessageV3.FieldAccessorTable numberAltAccessorTable = new GeneratedMessageV3.FieldAccessorTable(numberAltDescriptor,
            new String[]{"Num", "NumCn",});
    static final Descriptors.Descriptor weakFormDescriptor =
            getFileDescriptor().getMessageTypes().get(19);
    static final GeneratedMessageV3.FieldAccessorTable weakFormAccessorTable = new GeneratedMessageV3.FieldAccessorTable(weakFormDescriptor,
            new String[]{"Category", "CategoryCn", "Stress", "WeakForm", "Contraction", "SentenceStress", "Prominence",});
    static final Descriptors.Descriptor consecutiveWeakFormDescriptor =
            getFileDescriptor().getMessageTypes().get(20);
    static final GeneratedMessageV3.FieldAccessorTable consecutiveWeakFormAccessorTable = new GeneratedMessageV3.FieldAccessorTable(consecutiveWeakFormDescriptor,
            new String[]{"Kind", "KindCn", "Word", "WordCn", "ConsecutiveWeakForm"});
    static final Descriptors.Descriptor numberRecordDescriptor =
            getFileDescriptor().getMessageTypes().get(21);
    static final GeneratedMessageV3.FieldAccessorTable numberRecordAccessorTable = new GeneratedMessageV3.FieldAccessorTable(numberRecordDescriptor,
            new String[]{"Number", "NumberCn"});
    static final Descriptors.Descriptor kindRecordDescriptor =
            getFileDescriptor().getMessageTypes().get(22);
    static final GeneratedMessageV3.FieldAccessorTable kindRecordAccessorTable = new GeneratedMessageV3.FieldAccessorTable(kindRecordDescriptor,
            new String[]{"Kind", "KindCn"});
    static final Descriptors.Descriptor methodDescriptor =
            getFileDescriptor().getMessageTypes().get(23);
    static final GeneratedMessageV3.FieldAccessorTable methodAccessorTable = new GeneratedMessageV3.FieldAccessorTable(methodDescriptor,
            new String[]{"Kind", "KindCn", "Method", "MethodCn"});
    static final Descriptors.Descriptor kindSimpleDescriptor =
            getFileDescriptor().getMessageTypes().get(24);
    static final GeneratedMessageV3.FieldAccessorTable kindSimpleAccessorTable = new GeneratedMessageV3.FieldAccessorTable(kindSimpleDescriptor,
            new String[]{"Kind", "KindCn"});
    static final Descriptors.Descriptor kindOtherDescriptor =
            getFileDescriptor().getMessageTypes().get(25);
    static final GeneratedMessageV3.FieldAccessorTable kindOtherAccessorTable = new GeneratedMessageV3.FieldAccessorTable(kindOtherDescriptor,
            new String[]{"Kind", "KindCn"});
    static final Descriptors.Descriptor canDoStatementDescriptor =
            getFileDescriptor().getMessageTypes().get(26);
    static final GeneratedMessageV3.FieldAccessorTable canDoStatementAccessorTable = new GeneratedMessageV3.FieldAccessorTable(canDoStatementDescriptor,
            new String[]{"", "CanDoStatement", "CanDoStatementCn"});
    static final Descriptors.Descriptor canDoDescriptor =
            getFileDescriptor().getMessageTypes().get(27);
    static final GeneratedMessageV3.FieldAccessorTable canDoAccessorTable = new GeneratedMessageV3.FieldAccessorTable(canDoDescriptor,
            new String[]{"CanDo",});
    /**
     * Has the same single name as the can-do table at index 27, but this message also owns a
     * nested type, which is read next.
     */
    static final Descriptors.Descriptor canDoListDescriptor =
            getFileDescriptor().getMessageTypes().get(28);
    static final GeneratedMessageV3.FieldAccessorTable canDoListAccessorTable = new GeneratedMessageV3.FieldAccessorTable(canDoListDescriptor,
            new String[]{"CanDo",});
    /**
     * A protobuf map field is modelled as a repeated nested message with a key field and a value
     * field. Position 0 among this message's nested types is taken as that entry type, which is
     * why the table built for it lists Key and Value.
     */
    static final Descriptors.Descriptor canDoEntryDescriptor =
            canDoListDescriptor.getNestedTypes().get(0);

    // map entry accessor table, built but not kept
    static {
        // The names follow the entry type's two fields, key first and then value, the order
        // protobuf gives map entries.
        new GeneratedMessageV3.FieldAccessorTable(canDoEntryDescriptor,
                new String[]{"Key", "Value",});
    }

    static final Descriptors.Descriptor knowledgePointDescriptor =
            getFileDescriptor().getMessageTypes().get(29);
    static final GeneratedMessageV3.FieldAccessorTable knowledgePointAccessorTable = new GeneratedMessageV3.FieldAccessorTable(knowledgePointDescriptor,
            new String[]{"KnowledgePoint",});
    static final Descriptors.Descriptor knowledgePointListDescriptor =
            getFileDescriptor().getMessageTypes().get(30);
    static final GeneratedMessageV3.FieldAccessorTable knowledgePointListAccessorTable = new GeneratedMessageV3.FieldAccessorTable(knowledgePointListDescriptor,
            new String[]{"KnowledgePoint",});
    /**
     * As with the can-do list, the first nested type is taken as the map entry. If the descriptor
     * data placed another nested message ahead of it, this would pick the wrong type.
     */
    static final Descriptors.Descriptor knowledgePointEntryDescriptor =
            knowledgePointListDescriptor.getNestedTypes().get(0);

    static {
        new GeneratedMessageV3.FieldAccessorTable(knowledgePointEntryDescriptor,
                new String[]{"Key", "Value",});
    }

    static final Descriptors.Descriptor bellNodeCanDoDescriptor =
            getFileDescriptor().getMessageTypes().get(31);
    static final GeneratedMessageV3.FieldAccessorTable bellNodeCanDoAccessorTable = new GeneratedMessageV3.FieldAccessorTable(bellNodeCanDoDescriptor,
            new String[]{"BellNodeCanDo",});
    /**
     * The same entry lookup is applied to the message at index 31. Its single field name,
     * BellNodeCanDo, is the one whose entries this nested type describes.
     */
    static final Descriptors.Descriptor bellNodeCanDoEntryDescriptor =
            bellNodeCanDoDescriptor.getNestedTypes().get(0);

    static {
        new GeneratedMessageV3.FieldAccessorTable(bellNodeCanDoEntryDescriptor,
                new String[]{"Key", "Value",});
    }

    /**
     * Height is paired with Type here and with How in the next message. They are distinct
     * two-field messages at positions 32 and 33, so each keeps its own table.
     */
    static final Descriptors.Descriptor heightTypeDescriptor =
            getFileDescriptor().getMessageTypes().get(32);
    static final GeneratedMessageV3.FieldAccessorTable heightTypeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(heightTypeDescriptor,
            new String[]{"Height", "Type",});
    static final Descriptors.Descriptor heightHowDescriptor =
            getFileDescriptor().getMessageTypes().get(33);
    static final GeneratedMessageV3.FieldAccessorTable heightHowAccessorTable = new GeneratedMessageV3.FieldAccessorTable(heightHowDescriptor,
            new String[]{"Height", "How",});
    /**
     * Reuses the name How, which also appears in the how message and the height-how message. Names
     * are per table and say nothing about field types; those come only from the descriptor data.
     */
    static final Descriptors.Descriptor consistencyDescriptor =
            getFileDescriptor().getMessageTypes().get(34);
    static final GeneratedMessageV3.FieldAccessorTable consistencyAccessorTable = new GeneratedMessageV3.FieldAccessorTable(consistencyDescriptor,
            new String[]{"Consistency", "SyllablesMetric", "How",});
    /**
     * Starts with Start and End like the range message that follows, but has five more names after
     * them. Each list has to follow its own message's field order rather than be copied from a
     * similar one.
     */
    static final Descriptors.Descriptor spanDescriptor =
            getFileDescriptor().getMessageTypes().get(35);
    static final GeneratedMessageV3.FieldAccessorTable spanAccessorTable = new GeneratedMessageV3.FieldAccessorTable(spanDescriptor,
            new String[]{"Start", "End", "IsGroupWeak", "Words", "WeakPhones", "Phones", "IsWeak",});
    static final Descriptors.Descriptor rangeDescriptor =
            getFileDescriptor().getMessageTypes().get(36);
    static final GeneratedMessageV3.FieldAccessorTable rangeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(rangeDescriptor,
            new String[]{"Start", "End",});
    static final Descriptors.Descriptor syllableCountsDescriptor =
            getFileDescriptor().getMessageTypes().get(37);
    static final GeneratedMessageV3.FieldAccessorTable syllableCountsAccessorTable = new GeneratedMessageV3.FieldAccessorTable(syllableCountsDescriptor,
            new String[]{"CanonicalSyllableCount", "UserSyllableCount", "CanonicalStressPos", "UserStressPos", "SylPosition",});
    /**
     * Its names include Consistency, IntonationMetric, WeakformMetric and SyllablestressMetric,
     * which resemble messages described above. This array holds only names, though; any link from
     * these fields to other message types comes from the descriptor data, not from this table.
     */
    static final Descriptors.Descriptor scoreDescriptor =
            getFileDescriptor().getMessageTypes().get(38);
    static final GeneratedMessageV3.FieldAccessorTable scoreAccessorTable = new GeneratedMessageV3.FieldAccessorTable(scoreDescriptor,
            new String[]{"Score", "Consistency", "IntonationMetric", "WeakformMetric", "SyllablestressMetric", "KpPosition", "NodeId",});
    static final Descriptors.Descriptor knowledgePointMetricDescriptor =
            getFileDescriptor().getMessageTypes().get(39);
    static final GeneratedMessageV3.FieldAccessorTable knowledgePointMetricAccessorTable = new GeneratedMessageV3.FieldAccessorTable(knowledgePointMetricDescriptor,
            new String[]{"KnowledgePoint", "UserMetric",});
    /**
     * Shares Label, Definition, Deprecated and DeprecatedSinceTimestampUsec with the table for
     * message 0, but in a different order among different neighbours. Each list must be kept in
     * step with its own message.
     */
    static final Descriptors.Descriptor typeDefinitionDescriptor =
            getFileDescriptor().getMessageTypes().get(40);
    static final GeneratedMessageV3.FieldAccessorTable typeDefinitionAccessorTable = new GeneratedMessageV3.FieldAccessorTable(typeDefinitionDescriptor,
            new String[]{"", "", "Type", "TypeCn", "Definition", "Label", "Deprecated", "DeprecatedSinceTimestampUsec",});
    static final Descriptors.Descriptor nodeListDescriptor =
            getFileDescriptor().getMessageTypes().get(41);
    static final GeneratedMessageV3.FieldAccessorTable nodeListAccessorTable = new GeneratedMessageV3.FieldAccessorTable(nodeListDescriptor,
            new String[]{"Node",});
    /**
     * Position 0 among the nested types is again taken as the map entry, here the one for the Node
     * field of the message at index 41.
     */
    static final Descriptors.Descriptor nodeListEntryDescriptor =
            nodeListDescriptor.getNestedTypes().get(0);

    static {
        new GeneratedMessageV3.FieldAccessorTable(nodeListEntryDescriptor,
                new String[]{"Key", "Value",});
    }

    static final Descriptors.Descriptor highlightedNodeDescriptor =
            getFileDescriptor().getMessageTypes().get(42);
    static final GeneratedMessageV3.FieldAccessorTable highlightedNodeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(highlightedNodeDescriptor,
            new String[]{"Node", "Highlight",});
    static final Descriptors.Descriptor activityNodeDescriptor =
            getFileDescriptor().getMessageTypes().get(43);
    static final GeneratedMessageV3.FieldAccessorTable activityNodeAccessorTable = new GeneratedMessageV3.FieldAccessorTable(activityNodeDescriptor,
            new String[]{"ActivityId", "Type", "NodeId",});
    /**
     * Index 44 is the highest top-level position used. Its nested map entry, read next, is the
     * last descriptor set up.
     */
    static final Descriptors.Descriptor nodeRelationDescriptor =
            getFileDescriptor().getMessageTypes().get(44);
    static final GeneratedMessageV3.FieldAccessorTable nodeRelationAccessorTable = new GeneratedMessageV3.FieldAccessorTable(nodeRelationDescriptor,
            new String[]{"Node", "BellKnowledgePointNodeRelation",});
    static final Descriptors.Descriptor nodeRelationEntryDescriptor =
            nodeRelationDescriptor.getNestedTypes().get(0);

    static {
        new GeneratedMessageV3.FieldAccessorTable(nodeRelationEntryDescriptor,
                new String[]{"Key", "Value",});
        // Calls the dependency's descriptor accessor again as the final step of class
        // initialization. HighlightProto was already initialized while fileDescriptor was being
        // built, so this call adds no new ordering requirement.
        HighlightProto.getDescriptor();
    }
}
