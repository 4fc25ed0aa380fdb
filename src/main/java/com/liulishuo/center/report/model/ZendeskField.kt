/*
 * Defines the custom-field values attached to support tickets. Each enum pairs one numeric fieldId
 * with a per-constant fieldValue string, and most values are fixed literals. UserInfo.INFO instead
 * builds a multi-line profile from user, device and app state each time it is read.
 * StudyLanguage.LANG reads the user's study language once. TickType.fromFieldValue turns a stored
 * string back into a ticket type, and Priority.fromTickType derives the ticket's priority from
 * that type.
 */
package com.liulishuo.center.report.model

import androidx.core.content.ContextCompat
import config.AppConfig
import app.appcontext.AppContext
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.PremiumInterestHelper
import com.liulishuo.pellelix.language.LCLanguage
import app.util2.DateFormats
import device.DeviceInfo
import java.util.TimeZone

interface ZendeskField {

    enum class NeedReply : ZendeskField {
        YES {
            override var fieldValue = "是"
        },
        NO {
            override var fieldValue = "否"
        };

        /**
         * This property is declared in the enum body, so every constant has its own copy of the
         * id. All copies start equal, but assigning fieldId on one constant leaves the other
         * constants unchanged.
         */
        var fieldId: Long = 360036149974L

        /**
         * Each constant overrides this with its own literal. Enum constants are singletons and the
         * property is a var, so an assignment made anywhere is seen by every later reader of that
         * constant.
         */
        abstract var fieldValue: String
    }

    // Joins the user's product tags with '/', or "none" when there are none
    object ProductTagHelper {
        fun getProductTags(): String {
            var tags = ""
            if (PremiumInterestHelper.hasPCInterest()) {
                tags += "PC/"
            }
            if (PremiumInterestHelper.hasAlixInterests()) {
                tags += "ALIX/"
            }
            if (PremiumInterestHelper.hasBeInterest()) {
                tags += "BE"
            }
            // Trimming removes only leading and trailing slashes. With PC and BE, "PC/BE" stays as
            // it is. With ALIX alone, "ALIX/" becomes "ALIX". With PC and ALIX, "PC/ALIX/" becomes
            // "PC/ALIX". With no interests, the empty result maps to "none".
            val trimmed = tags.trim { it == '/' }
            return if (trimmed.isEmpty()) "none" else trimmed
        }
    }

    class DataField(data: String) : ZendeskField {
        private var data: String = data
        private var value: String = data
    }

    class PageField(category: String, pageName: String) : ZendeskField {
        private var category: String = category
        private var pageName: String = pageName
        /**
         * The value is built once at construction, so category "home" and pageName "settings" give
         * "home-settings".
         */
        private var value: String = this.category + "-" + this.pageName
    }

    enum class CourseType : ZendeskField {
        LINGOSPEAK {
            override var fieldValue = "lingospeak"
        },
        LINGOVIDEO {
            override var fieldValue = "lingovideo"
        },
        BE {
            override var fieldValue = "BE"
        },
        PC {
            override var fieldValue = "PC"
        },
        MT {
            override var fieldValue = "MT"
        },
        PT {
            override var fieldValue = "PT"
        },
        LT {
            override var fieldValue = "LT"
        },
        PC_MISTAKE {
            override var fieldValue = "pc_mistake"
        },
        BE_MISTAKE {
            override var fieldValue = "be_mistake"
        },
        MASTER_CLASS {
            override var fieldValue = "master_class"
        },
        ALIX_REPORT {
            override var fieldValue = "ALIX"
        },
        LIBRA_REPORT {
            override var fieldValue = "LIBRA"
        },
        EVERYDAY_ENGLISH {
            override var fieldValue = "EVERYDAY_ENGLISH"
        },
        TOP_SELECT {
            override var fieldValue = "TOP_SELECT"
        },
        PC_TRIAL {
            override var fieldValue = "PC_TRIAL"
        },
        /**
         * This is an ordinary constant whose value is the text "NULL", not a Kotlin null, so it
         * can be sent and matched like any other string.
         */
        NULL {
            override var fieldValue = "NULL"
        };

        var fieldId: Long = 360036091494L

        abstract var fieldValue: String
    }

    enum class Priority : ZendeskField {
        URGENT {
            override var fieldValue = "Urgent"
        },
        HIGH {
            override var fieldValue = "High"
        },
        NORMAL {
            override var fieldValue = "Normal"
        };

        var fieldId: Long = 360037291014L

        abstract var fieldValue: String

        companion object {
            // Maps a ticket type to the priority the ticket is filed with
            fun fromTickType(tickType: TickType): Priority {
                // The when lists eight of the fourteen ticket types explicitly. The else branch
                // sends UNKNOWN, SUBTITLE, FEEDBACK, CONTENT, USE and SUGGESTION to NORMAL.
                return when (tickType) {
                    TickType.PAY, TickType.BUG, TickType.PROBLEM, TickType.SUBSCRIPTION -> URGENT
                    TickType.OTHERS, TickType.ACTIVITY, TickType.ACCOUNT, TickType.REPORT -> HIGH
                    else -> NORMAL
                }
            }
        }
    }

    enum class FeedbackSubmit : ZendeskField {
        YES {
            override var fieldValue = "true"
        },
        NO {
            override var fieldValue = "false"
        };

        var fieldId: Long = 360037096113L

        abstract var fieldValue: String
    }

    enum class UserInfo : ZendeskField {
        INFO {
            // The value is rebuilt from the current user and device state on every read
            override var fieldValue: String = ""
                get() {
                    // The profile has one "key: value" line per item, each ending in '\n', for
                    // example "platform: android\n". The first line joins key and value with ":"
                    // and no space.
                    val sb = StringBuilder()
                    sb.append("lingochamp_id")
                    sb.append(":")
                    sb.append(UserHelper.getLoginName())
                    sb.append('\n')
                    sb.append("subscribe_type")
                    sb.append(": ")
                    sb.append(ProductTagHelper.getProductTags())
                    sb.append('\n')
                    sb.append("lingochamp_version")
                    sb.append(": ")
                    sb.append(AppConfig.getVersionName())
                    sb.append('\n')
                    sb.append("device")
                    sb.append(": ")
                    sb.append(DeviceInfo.getDeviceModel())
                    sb.append('\n')
                    sb.append("platform")
                    sb.append(": ")
                    sb.append("android")
                    sb.append('\n')
                    sb.append("device_system_version")
                    sb.append(": ")
                    sb.append(DeviceInfo.getSystemVersion())
                    sb.append('\n')
                    sb.append("language")
                    sb.append(": ")
                    // The locale, the timezone ID and the send time are read at the moment of each
                    // call, so two reads a few seconds apart can differ in send_time.
                    sb.append(LCLanguage.getLocale())
                    sb.append('\n')
                    sb.append("timezone_name")
                    sb.append(": ")
                    sb.append(TimeZone.getDefault().getID())
                    sb.append('\n')
                    sb.append("send_time")
                    sb.append(": ")
                    sb.append(DateFormats.getCurrentUtc8Time())
                    sb.append('\n')
                    sb.append("record_permission")
                    sb.append(": ")
                    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
                    // held. The comparison therefore appends "true" or "false".
                    sb.append(ContextCompat.checkSelfPermission(
                        AppContext.get(),
                        "android.permission.RECORD_AUDIO"
                    ) == 0)
                    sb.append('\n')
                    sb.append("register_days")
                    sb.append(": ")
                    // The elapsed seconds since registration are divided by 24 and then by 3600.
                    // For example, 172800 seconds since registration gives 2.
                    sb.append((System.currentTimeMillis() / 1000 - UserHelper.getUser().registerAtSec) / 24 / 3600)
                    sb.append('\n')
                    return sb.toString()
                }
        };

        var fieldId: Long = 360036090794L

        abstract var fieldValue: String
    }

    enum class TickType : ZendeskField {
        UNKNOWN {
            override var fieldValue: String = "unknown"
        },
        PROBLEM {
            override var fieldValue: String = "problem"
        },
        REPORT {
            override var fieldValue: String = "report"
        },
        SUBTITLE {
            override var fieldValue: String = "subtitle"
        },
        FEEDBACK {
            override var fieldValue: String = "feedback"
        },
        PAY {
            override var fieldValue: String = "pay"
        },
        ACCOUNT {
            override var fieldValue: String = "account"
        },
        SUBSCRIPTION {
            override var fieldValue: String = "subscription"
        },
        ACTIVITY {
            override var fieldValue: String = "activity"
        },
        BUG {
            override var fieldValue: String = "bug"
        },
        CONTENT {
            override var fieldValue: String = "content"
        },
        USE {
            override var fieldValue: String = "use"
        },
        SUGGESTION {
            override var fieldValue: String = "suggestion"
        },
        OTHERS {
            override var fieldValue: String = "others"
        };

        var fieldId: Long = 360036707394L

        abstract var fieldValue: String

        companion object {
            // Looks up the type by its field value; UNKNOWN for a missing or unmatched value
            fun fromFieldValue(value: String?): TickType {
                // An empty or null value returns before any scan, so it never reaches the loop.
                if (value == null || value.length == 0) {
                    return UNKNOWN
                }
                // The scan walks the constants in declaration order and returns the first exact,
                // case-sensitive match. "bug" returns BUG, while "Bug" or "bug " falls through to
                // UNKNOWN. Since fieldValue is a var, a reassigned value changes which strings
                // match.
                for (type in values()) {
                    if (type.fieldValue == value) {
                        return type
                    }
                }
                return UNKNOWN
            }
        }
    }

    enum class CreateType : ZendeskField {
        Test {
            override var fieldValue = "test"
        },
        Formal {
            override var fieldValue = "formal"
        };

        var fieldId: Long = 360039437594L

        abstract var fieldValue: String
    }

    enum class Description : ZendeskField {
        FieldId {
            // Only the field id is fixed here. The content sent is whatever fieldValue holds at
            // the time of reading, after a caller has assigned it.
            override var fieldValue = ""
        };

        var fieldId: Long = 1500002648782L

        abstract var fieldValue: String
    }

    enum class LingochampVersion : ZendeskField {
        FieldId {
            // As with Description, only the id is fixed, and callers supply the content by
            // assigning fieldValue.
            override var fieldValue = ""
        };

        var fieldId: Long = 900010472806L

        abstract var fieldValue: String
    }

    enum class Organization : ZendeskField {
        Exist {
            override var fieldValue = "有企业关系"
        },
        Not {
            override var fieldValue = "未绑定企业关系"
        };

        var fieldId: Long = 360048221213L

        abstract var fieldValue: String
    }

    enum class Platform : ZendeskField {
        Android {
            override var fieldValue = "android"
        },
        IOS {
            override var fieldValue = "ios"
        };

        var fieldId: Long = 1500002088261L

        abstract var fieldValue: String
    }

    enum class ScholarShip : ZendeskField {
        YES {
            override var fieldValue = "是"
        },
        NO {
            override var fieldValue = "否"
        };

        var fieldId: Long = 1500002381441L

        abstract var fieldValue: String
    }

    enum class StudyLanguage : ZendeskField {
        LANG {
            // Falls back to "EN" when the user has no current study language
            override var fieldValue: String =
                UserHelper.getUser().userInfoModel?.userLang?.currLang ?: "EN"
        };

        var fieldId: Long = 6632356064921L

        abstract var fieldValue: String
    }
}
