/*
 * Tests that NewParser turns LaTeX into function-call text, either through getOutput on a whole
 * expression or through the static helpers ProcessInputTwo and toAddBrace called directly.
 * Expected strings pin the exact output, including spacing such as "\\ Sqrt" versus "\\Sqrt".
 */
package com.ixsatec.photo_math.solver.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewParserTest {
    /**
     * Builds a fresh parser per call, so no state carries between assertions.
     */
    private static String parse(String latex) {
        return new NewParser(latex).getOutput();
    }

    @Test
    public void parsesLatexIntoFunctionCalls() {
        assertEquals("(π+\\ Sqrt(x))-\\asin(x)+\\ cosh(y)*\\tan(x/\\log10(2))+exp(3)",
                parse("\\left( \\pi + \\sqrt{x} \\right) - \\operatorname{sin}^{-1}x"
                        + " + \\operatorname{cosh}(y) * \\operatorname{tan}x / \\operatorname{log}_{10}{2} + e^{3}"));
        // A bare log with no subscript is expected to come out as log10.
        assertEquals("\\ln(x)+\\log10(x)", parse("\\operatorname{ln}x+\\operatorname{log}x"));
    }

    @Test
    public void processInputTwoRewritesOneToken() {
        assertEquals("\\ln(x)+1", NewParser.ProcessInputTwo("operatorname{ln}", "\\operatorname{ln}x+1"));
        assertEquals("\\log10(x)", NewParser.ProcessInputTwo("operatorname{log}", "\\operatorname{log}(x)"));
        assertEquals("foo+1", NewParser.ProcessInputTwo("foo", "foo+1"));
    }

    @Test
    public void toAddBraceClosesBeforeOperatorByPriority() {
        // The prefix argument "2+" stays in front, and "x*y" stays inside the parentheses, which
        // close before "+1".
        assertEquals("2+sin(x*y)+1", NewParser.toAddBrace("sin(", "x*y+1", "2+", ""));
        assertEquals("sin(x/y)-1", NewParser.toAddBrace("sin(", "x/y-1", "", ""));
        // Here the parentheses close right after "x", before "/y*2".
        assertEquals("sin(x)/y*2", NewParser.toAddBrace("sin(", "x/y*2", "", ""));
        assertEquals("sin(x)-1+2", NewParser.toAddBrace("sin(", "x-1+2", "", ""));
        assertEquals("sin(x)-e^{1+x}", NewParser.toAddBrace("sin(", "x-e^{1+x}", "", ""));
        // A closing brace also ends the argument, so "}{2}+1" is kept after the new ")".
        assertEquals("\\frac{sin(x)}{2}+1", NewParser.toAddBrace("sin(", "x}{2}+1", "\\frac{", ""));
        assertEquals("sin(x)/y", NewParser.toAddBrace("sin(", "x/y", "", ""));
        assertEquals("sin(x)", NewParser.toAddBrace("sin(", "x", "", ""));
    }

    @Test
    public void longerTokensRunBeforeTheirPrefixes() {
        // If plain \sqrt were matched first, "\sqrt[3]{8}" would lose its cube-root form.
        assertEquals("\\³√(8)", parse("\\sqrt[3]{8}"));
        assertEquals("\\ asin(x)", parse("\\operatorname{sin}^{-1}(x)"));
    }

    @Test
    public void groupedArgumentGetsNoAddedParenthesis() {
        // A braced argument becomes the parenthesised one, with no second pair added.
        assertEquals("\\ Sqrt(x)", parse("\\sqrt{x}"));
        assertEquals("\\cos(x)", parse("\\operatorname{cos}(x)"));
        assertEquals("\\Sqrt(x)", parse("\\sqrt x"));
    }

    @Test
    public void tokenAtTheEndIsRewrittenAlone() {
        // With no argument after the token, no parentheses are added.
        assertEquals("2\\sin", parse("2\\operatorname{sin}"));
        assertEquals("2\\ln", NewParser.ProcessInputTwo("operatorname{ln}", "2\\operatorname{ln}"));
    }

    @Test
    public void everyOccurrenceIsRewritten() {
        assertEquals("\\Sqrt(x)+\\Sqrt(y)", parse("\\sqrt x + \\sqrt y"));
        assertEquals("exp(x)exp(y)", parse("e^{x}e^{y}"));
    }

    @Test
    public void emptyInputGivesEmptyOutput() {
        // Empty input must give empty output and not throw.
        assertEquals("", parse(""));
    }
}
