// Stand-in for the runtime's Java library and the native runtime behind it: it extracts a
// component's archive and runs the archive's functions in GNU Octave, one octave-cli run a call.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR
{
    /** The folder that holds the extracted archive; it is put on Octave's path. */
    private final File fFolder;
    private volatile boolean fDisposed;

    private MWMCR(File folder)
    {
        fFolder = folder;
    }

    /**
     * Reads the archive from the options' ctf source and unzips it into
     * extract location/name.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> c, String name,
                                    String id, int[] version) throws MWException
    {
        File folder = new File(options.getExtractLocation().getPath(), name);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            Files.createDirectories(folder.toPath());
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Files.copy(zip, new File(folder, e.getName()).toPath(),
                           StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("Cannot extract the archive of " + name + " into " + folder, e);
        }
        return new MWMCR(folder);
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Calls the function with nargout = lhs.size() and sets each output into lhs: a 1x1 result
     * as Double, any other as double[][].
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        StringJoiner outputs = new StringJoiner(",", "[", "] = ");
        StringBuilder print = new StringBuilder();
        for (int i = 0; i < lhs.size(); i++) {
            outputs.add("o" + i);
            print.append(" printf('%d %d ', size(o" + i + ", 1), size(o" + i + ", 2));"
                         + " printf('%.17g ', o" + i + ");");
        }
        String call = call(signature, rhs) + ";" + print;
        String[] out = run(lhs.isEmpty() ? call : outputs + call).trim().split("\\s+");
        int k = 0;
        for (int i = 0; i < lhs.size(); i++) {
            int rows = Integer.parseInt(out[k++]);
            int columns = Integer.parseInt(out[k++]);
            double[][] value = new double[rows][columns];
            // Octave prints the elements column by column.
            for (int column = 0; column < columns; column++) {
                for (int row = 0; row < rows; row++) {
                    value[row][column] = Double.parseDouble(out[k++].replace("Inf", "Infinity"));
                }
            }
            lhs.set(i, rows == 1 && columns == 1 ? (Object) value[0][0] : value);
        }
    }

    /**
     * Calls the function with the args as strings and nargout 0, so that Octave displays the
     * answer on System.out.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(run(call(signature, Arrays.asList((Object[]) args))));
        System.out.flush();
    }

    public void dispose()
    {
        fDisposed = true;
    }

    private static String call(MWFunctionSignature signature, List rhs) throws MWException
    {
        StringJoiner call = new StringJoiner(",", signature.fName + "(", ")");
        for (Object value : rhs) {
            if (value instanceof Number) {
                call.add(number(((Number) value).doubleValue()));
            } else if (value instanceof String) {
                call.add("'" + ((String) value).replace("'", "''") + "'");
            } else if (value instanceof double[]) {
                call.add(matrix(new double[][] { (double[]) value }));
            } else if (value instanceof double[][]) {
                call.add(matrix((double[][]) value));
            } else {
                throw new MWException("Unsupported input type: "
                                      + (value == null ? null : value.getClass().getName()));
            }
        }
        return call.toString();
    }

    private static String number(double value)
    {
        return Double.toString(value).replace("Infinity", "Inf");
    }

    private static String matrix(double[][] value)
    {
        StringJoiner rows = new StringJoiner(";", "[", "]");
        for (double[] row : value) {
            rows.add(Arrays.stream(row).mapToObj(MWMCR::number).collect(Collectors.joining(",")));
        }
        return rows.toString();
    }

    /** Runs the code in octave-cli and returns what it printed; a failed run is an MWException. */
    private String run(String code) throws MWException
    {
        if (fDisposed) {
            throw new MWException("This instance has been disposed");
        }
        try {
            Process octave = new ProcessBuilder("octave-cli", "--quiet", "--norc",
                                                "--path", fFolder.getPath(), "--eval", code).start();
            String out = new String(octave.getInputStream().readAllBytes());
            String err = new String(octave.getErrorStream().readAllBytes());
            if (octave.waitFor() != 0) {
                throw new MWException(err.lines().filter(l -> l.startsWith("error: "))
                                         .findFirst().orElse(err));
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli", e);
        }
    }
}
