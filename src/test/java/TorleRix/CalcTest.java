/*
 * Exercises Calc's functions against known answers that the runtime computes by running Octave,
 * and checks how Calc is built from options or a folder, how it is disposed, and how errors and
 * main's output surface. A double[] is sent as one row, and a result that is not 1x1 returns as
 * double[][]. A 1x1 result returns as a Double.
 */
package TorleRix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CalcTest
{
    private final Calc calc;

    /**
     * JUnit builds a new test object for each test by default, so each test starts with its own
     * Calc.
     */
    CalcTest() throws MWException
    {
        calc = new Calc();
    }

    @Test
    void costMultipliesElementwise() throws MWException
    {
        Object[] result = calc.cost(1, new double[] {2, 3}, new double[] {4, 5});
        // {2,3}.*{4,5} is sent as two 1x2 rows and comes back as the 1x2 matrix {{8,15}}.
        assertArrayEquals(new double[][] {{8, 15}}, (double[][]) result[0]);
    }

    @Test
    void grossSubtractsCost() throws MWException
    {
        Object[] result = calc.gross(1, new double[] {10, 20}, new double[] {4, 5});
        assertArrayEquals(new double[][] {{6, 15}}, (double[][]) result[0]);
    }

    @Test
    void netSubtractsExpensesFromGross() throws MWException
    {
        // 10-4-1 = 5 and 20-5-2 = 13.
        Object[] result = calc.net(1, new double[] {10, 20}, new double[] {4, 5}, new double[] {1, 2});
        assertArrayEquals(new double[][] {{5, 13}}, (double[][]) result[0]);
    }

    @Test
    void prosGivesPercentagesOfAMatrix() throws MWException
    {
        // The cast keeps the matrix as one argument; a bare double[][] is also an Object[] and
        // would be spread into two arguments.
        Object[] result = calc.pros(1, (Object) new double[][] {{0.25, 0.5, 0.75}, {1, 0.125, 2}});
        assertArrayEquals(new double[][] {{25, 50, 75}, {100, 12.5, 200}}, (double[][]) result[0]);
    }

    @Test
    void salesSumsToADouble() throws MWException
    {
        // A 1x1 result is set as a Double, not a matrix: 1+2+3.5 = 6.5.
        assertEquals(6.5, calc.sales(1, new double[] {1, 2, 3.5})[0]);
    }

    @Test
    void listAndArrayOverloadsSetTheOutputs() throws MWException
    {
        // A list over a one-slot array allows set and has size 1, which asks for one output;
        // List.of would refuse set.
        List<Object> lhs = Arrays.asList(new Object[1]);
        calc.cost(lhs, List.of(3, 4));
        assertEquals(12.0, lhs.get(0));
        Object[] out = new Object[1];
        calc.cost(out, new Object[] {3, 4});
        assertEquals(12.0, out[0]);
    }

    @Test
    void opensTheArchiveFromAFolder(@TempDir Path dir) throws Exception
    {
        // The empty folder has no TorleRix.ctf, so opening the archive fails.
        assertThrows(MWException.class, () -> new Calc(dir.toString()));
        try (InputStream archive = Calc.class.getResourceAsStream("TorleRix.ctf")) {
            Files.copy(archive, dir.resolve("TorleRix.ctf"));
        }
        assertEquals(12.0, new Calc(dir.toString()).cost(1, 3, 4)[0]);
    }

    @Test
    void optionsWithoutACtfSourceUseTheClassPathAndStayUnchanged() throws MWException
    {
        // Without a ctf source the archive comes from the class path, and the test checks that
        // this choice is not written back into options.
        MWComponentOptions options = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null);
        assertEquals(12.0, new Calc(options).cost(1, 3, 4)[0]);
        assertNull(options.getCtfSource());
    }

    @Test
    void disposedInstancesRefuseCalls() throws MWException
    {
        // This also disposes this test's calc, and run refuses it before starting octave-cli.
        Calc.disposeAllInstances();
        assertThrows(MWException.class, () -> calc.cost(1, 3, 4));
    }

    @Test
    void tooManyInputsFailWithOctavesMessage()
    {
        // The message is the first "error: " line that Octave writes to stderr.
        MWException e = assertThrows(MWException.class, () -> calc.pros(1, 1, 2));
        assertTrue(e.getMessage().contains("called with too many inputs"), e.getMessage());
    }

    @Test
    void mainPrintsTheCost()
    {
        // Restored in finally so that later output is not captured.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        System.setErr(new PrintStream(errors));
        try {
            Calc.main(new String[] {"3", "4"});
            // Three inputs fail, and the test expects main to report this on System.err rather
            // than throw.
            Calc.main(new String[] {"3", "4", "5"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // runMain calls with nargout 0, so Octave itself displays the answer.
        assertEquals("ans = 12", printed.toString().trim());
        assertTrue(errors.toString().contains("called with too many inputs"), errors.toString());
    }
}
