package com.dorrezo.kuaidi.start;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The start command: runs the app in Robolectric as a phone would, from a launcher entry of the manifest
 * (-Dstart.activity=NAME picks another activity), against the stand-in backend on a free port, and reads
 * commands, one a line, from the file -Dstart.script=FILE or from standard input ("-", the default).
 * Not a test surefire runs by default (its name matches none of the default includes):
 *   mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart.script=FILE
 * or, with standard input, from the test class path: java ... com.dorrezo.kuaidi.start.Start [FILE|-] [ACTIVITY]
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @BeforeClass
    public static void backend() {
        Host.startBackend();
    }

    @Test
    public void run() throws Exception {
        String f = System.getProperty("start.script", "-");
        if (f.equals("-") && System.getProperty("sun.java.command", "").contains("surefire")) {
            throw new IllegalStateException("surefire's test JVM has no console input: give -Dstart.script=FILE");
        }
        InputStream in = f.equals("-") ? System.in : new FileInputStream(f);
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        Host h = new Host().launch(System.getProperty("start.activity"));
        for (String line; h.running() && (line = r.readLine()) != null; ) h.run(line);
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        if (args.length > 0) System.setProperty("start.script", args[0]);
        if (args.length > 1) System.setProperty("start.activity", args[1]);
        Result res = JUnitCore.runClasses(Start.class);
        for (Failure fail : res.getFailures()) System.out.println(fail.getTrace());
        System.exit(res.wasSuccessful() ? 0 : 1);
    }
}
