/*
 * Supplies a no-argument callback object that performs no action when invoked.
 */
package com.example.androidwordle.ui.screens

private object ModeSwitchAdLoadCallback : () -> Unit {
    override fun invoke() {
    }
}
