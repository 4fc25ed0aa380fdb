package com.liulishuo.center.dataevent

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the id on insert when it is left at 0; data is stored as a BLOB.
 */
@Entity(tableName = "data_event")
class DataEventModel(@PrimaryKey(autoGenerate = true) var id: Int = 0,
                     var type: Int,
                     @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
                     var data: ByteArray)
