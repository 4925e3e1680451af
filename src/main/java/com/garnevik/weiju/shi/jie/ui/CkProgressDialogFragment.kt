/*
 * A progress dialog whose message resource is stored by show before the fragment is added, and
 * then applied once its view is created. show and dismiss both take DIALOG_LOCK and share the
 * isShown flag. After a successful add, further show calls return early until dismiss resets the
 * flag. All transactions are committed with the state-loss-allowing variants.
 */
package com.garnevik.weiju.shi.jie.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.garnevik.weiju.shi.jie.R

class CkProgressDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): CkProgressDialogFragment {
            return CkProgressDialogFragment()
        }
    }
    /**
     * This stays null until show runs, and onViewCreated then falls back to R.string.loading.
     */
    private var messageResId: Int? = null

    private val DIALOG_LOCK = Any()
    /**
     * This flag becomes true only after the add transaction is committed. dismiss and a failed add
     * set it back to false.
     */
    private var isShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_progress_dialog_wm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tvMessage).setText(messageResId ?: R.string.loading)
    }

    fun show(manager: FragmentManager, messageResId: Int, isCancelable: Boolean = false) {
        this.messageResId = messageResId
        this.isCancelable = isCancelable

        synchronized(DIALOG_LOCK){
            if (isShown){
                return
            }

            // This removal is committed after the isShown check, so it runs only when show
            // goes on to add the dialog.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()

            try {
                // An instance that is still attached is dismissed first, which also clears
                // isShown. It is then added under the "progressDialogFragment" tag only if isAdded
                // now reads false.
                if (isAdded) dismiss()
                if (!isAdded) manager.beginTransaction().apply {
                    add(this@CkProgressDialogFragment, "progressDialogFragment")
                    commitAllowingStateLoss()
                    // The flag is set after commit returns, so if add or commit throws, the catch
                    // leaves it false.
                    isShown = true
                }
            }catch (e: Exception) {
                isShown = false
            }
        }
    }

    override fun dismiss() {
        synchronized(DIALOG_LOCK){
            try {
                super.dismissAllowingStateLoss()
            }catch (e: Exception) {
                // do nothing
            }
            // isShown becomes false whether dismissAllowingStateLoss returns normally or
            // throws.
            isShown = false
        }
    }
}
