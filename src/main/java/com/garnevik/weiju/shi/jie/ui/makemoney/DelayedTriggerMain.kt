package com.garnevik.weiju.shi.jie.ui.makemoney

import com.blankj.utilcode.util.ActivityUtils
import com.garnevik.weiju.shi.jie.dialog.InvitationDialog
import com.garnevik.weiju.shi.jie.ui.invite.InviteNewActivity

/**
 * The popup shown 3 s after the daily guide dialogs: the invite dialog (the fragment keeps a field of its type).
 * "Invite" opens the invite page as the invite-friends task does; closing does nothing more.
 */
internal fun delayedTriggerMain(fragment: MakeMoneyFragment): InvitationDialog =
    InvitationDialog(fragment.requireContext(), {
        ActivityUtils.startActivity(fragment.requireActivity(), InviteNewActivity::class.java)
    }) { }
