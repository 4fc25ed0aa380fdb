/*
 * Shows a single-choice dialog of levels and passes the confirmed one to a listener. The selection
 * lives in an IntRef shared by the item and confirm handlers. Tapping an item only records its
 * index, and confirm looks that index up in the same list that supplied the names.
 */
package com.liulishuo.center.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.liulishuo.model.user.LevelModel
import com.liulishuo.ui.utils.tryShowFromContext
import kotlin.jvm.internal.Ref
import res.ShareStrings

object LevelDialogUtils {
    /**
     * Names are in list order, so dialog indices match levelList indices; checkedItem stays -1
     * when no id equals selectedId.
     */
    private fun buildLevelNames(list: ArrayList<LevelModel>, selectedId: String?): Pair<Array<String?>, Int> {
        val levelName = arrayOfNulls<String>(list.size)
        var checkedItem = -1
        list.forEachIndexed { idx, levelModel ->
            levelName[idx] = levelModel.localizedName
            if (levelModel.id == selectedId) {
                checkedItem = idx
            }
        }
        return Pair(levelName, checkedItem)
    }

    private fun onChooseItem(chooseIndex: Ref.IntRef, di: DialogInterface, i: Int) {
        chooseIndex.element = i
    }

    private fun onConfirm(listener: ((LevelModel) -> Unit)?, levelList: ArrayList<LevelModel>,
                          chooseIndex: Ref.IntRef,di: DialogInterface, i: Int) {
        // With no preselection and no tap, the IntRef keeps its default 0, so the first level is
        // passed.
        listener?.invoke(levelList[chooseIndex.element])
        di.dismiss()
    }

    private fun onCancel(di: DialogInterface, i: Int) {
        di.dismiss()
    }


    fun showLevelDialog(levelList: ArrayList<LevelModel>, selectedId: String?, context: Context,
                        listener: ((LevelModel) -> Unit)?) {
        // create the dailog
        val builder = AlertDialog.Builder(context)
        val (levelName, checkedItem) = buildLevelNames(levelList,selectedId)
        val chooseIndex = Ref.IntRef()
        // start from the preselected level so confirming without a new choice keeps it
        if (checkedItem >= 0) {
            chooseIndex.element = checkedItem
        }
        builder.setTitle(ShareStrings.levelDialogTitle)
        // A checkedItem of -1 shows the list with nothing checked.
        builder.setSingleChoiceItems(levelName, checkedItem) { di, i ->
            onChooseItem(chooseIndex, di, i)
        }
        builder.setPositiveButton(ShareStrings.confirm) { di, i ->
            onConfirm(listener, levelList, chooseIndex, di, i)
        }
        // Cancel only dismisses the dialog, and the listener is not called.
        builder.setNegativeButton(ShareStrings.cancel) { di, i ->
            onCancel(di, i)
        }

        // create and show the dialog
        val dialog = builder.create()
        dialog.tryShowFromContext(context)
    }
}
