/*
 * Divides a fixed 10 joules by a fixed 20 of charge and prints 0.5 volts to standard output.
 */
package com.ra.android.ec;

import android.support.v7.app.ActionBarActivity;

public class JoulesToVolts extends ActionBarActivity
{
    public static void calculateJoulesToVolts() 
    {
        double joules = 10.0; // Example joules value

        double charge = 20.0; // Example charge value

        double volts = joules / charge;

        System.out.println("Volts : " + volts + " V");
    }
}
