package com.ixsatec.photo_math.solver.data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: prints the expression for the LaTeX in the system property "latex".
 * Run it with: mvn -q test -Dtest=NewParserExample -Dlatex='\sqrt[3]{8}'
 */
@RunWith(RobolectricTestRunner.class)
public class NewParserExample {
    @Test
    public void print() {
        System.out.println(new NewParser(System.getProperty("latex")).getOutput());
    }
}
