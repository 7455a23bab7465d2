/*
 * A bare platform dialog that adds no content or behaviour of its own.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.app.Dialog
import android.content.Context

class ConfirmWithCheckboxDialog(context: Context) : Dialog(context)
