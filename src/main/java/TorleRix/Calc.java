package TorleRix;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Component class that exposes cost, gross, net, pros and sales. Each function has three
 * overloads: List, array, and nargout with varargs. Every live instance is recorded in sInstances
 * until it is disposed.
 */
public class Calc extends MWComponentInstance<Calc>
{
    /**
     * Keep track of all the component instances created, so that they can
     * all be disposed together.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * These signatures are static and shared by all instances. The function name must match the
     * function in the archive, and the input counts here (cost and gross 2, net 3, pros and sales
     * 1) are the ones the javadoc and CalcRemote state.
     */
    private static final MWFunctionSignature sCostSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "cost",
                                /* max inputs = */ 2,
                                /* has varargin = */ false);
    private static final MWFunctionSignature sGrossSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "gross",
                                /* max inputs = */ 2,
                                /* has varargin = */ false);
    private static final MWFunctionSignature sNetSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "net",
                                /* max inputs = */ 3,
                                /* has varargin = */ false);
    private static final MWFunctionSignature sProsSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "pros",
                                /* max inputs = */ 1,
                                /* has varargin = */ false);
    private static final MWFunctionSignature sSalesSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "sales",
                                /* max inputs = */ 1,
                                /* has varargin = */ false);
    /**
     * Internal constructor. This constructor is called by the public
     * constructors.
     *
     * @param controller constructed controller object to front this instance
     * @throws MWException if there was an error during instance bringup
     */
    private Calc(MWMCR controller) throws MWException
    {
        super(controller);
        // sInstances is a plain HashSet, so every read and write holds the Calc.class lock. The
        // instance registers only after super(controller) returns, so a failed bringup leaves
        // nothing in the set.
        synchronized (Calc.class) {
            sInstances.add(this);
        }
    }
 
    /**
     * Constructs a new instance of the {@link Calc} component.
     * @throws MWException if an error occurs during instance bringup
     */
    public Calc() throws MWException
    {
        // Uses the factory defaults: the archive is read through the factory's class loader and
        // extracted to the cache.
        this(TorleRixMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same directory serves as both the archive source and the extraction location.
        return new MWComponentOptions(
            new MWCtfExtractLocation(path),
            new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructs a new instance of the {@link Calc} component, using the 
     * specified path to locate the required archive.
     * @param pathToArchive Directory where the component archive is stored.
     * @throws MWException if an error occurs during instance bringup
     */
    public Calc(String pathToArchive) throws MWException 
    {
       this(TorleRixMCRFactory.newInstance(getPathToComponentOptions(pathToArchive)));
    }

    /**
     * Constructs a new instance of the {@link Calc} component, using the 
     * specified options.
     * @param options MWComponentOptions for this component
     * @throws MWException if an error occurs during instance bringup
     */
    public Calc(MWComponentOptions options) throws MWException 
    {
        // Options without a ctf source get the class-loader default in the factory; the caller's
        // object is not changed.
        this(TorleRixMCRFactory.newInstance(options));
    }
    
    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // Removal sits in finally so the instance leaves the set even when super.dispose
            // throws; otherwise disposeAllInstances would dispose it a second time.
            synchronized (Calc.class) {
                sInstances.remove(this);
            }
        }
    }
 
    /**
     * Runs the <code>cost</code> function in a new MCR instance, passing the
     * command-line arguments to it.
     *
     * @param args arguments passed to the <code>cost</code> function
     */
    public static void main(String[] args)
    {
        try {
            // This MCR instance is separate from every Calc object and is not in sInstances, so
            // disposeAllInstances never reaches it. Any Throwable, including MWException, is
            // printed below and not rethrown.
            MWMCR mcr = TorleRixMCRFactory.newInstance();
            mcr.runMain( sCostSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Disposes of all <code>Calc</code> instances.
     */
    public static void disposeAllInstances()
    { 
        synchronized (Calc.class) {
            // Iterate over a copy, since dispose() removes the instance from the set
            for (Disposable d : sInstances.toArray(new Disposable[0])) {
                // dispose() takes the Calc.class lock again. Java monitors are reentrant, so this
                // thread, which already holds the lock, does not block. If one dispose throws, the
                // loop stops and the remaining instances stay registered.
                d.dispose();
            }
            // Each dispose already removed itself, so the set is normally empty here. This line is
            // reached only when no dispose threw.
            sInstances.clear();
        }
    }
    
    
    /**
     * Provides the standard interface for calling the <code>cost</code>
     * MATLAB function, which takes up to 2 input arguments.
     *
     * @param lhs list receiving the output arguments
     * @param rhs list of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void cost(List lhs, List rhs) throws MWException
    {
        // Both lists are passed on as given. The caller owns them and reads the outputs from lhs
        // after the call.
        fMCR.invoke(lhs, rhs, sCostSignature);
    }

    /**
     * Provides the standard interface for calling the <code>cost</code>
     * MATLAB function, which takes up to 2 input arguments.
     *
     * @param lhs array receiving the output arguments
     * @param rhs array of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void cost(Object[] lhs, Object[] rhs) throws MWException
    {        
        // Arrays.asList gives a fixed-size view backed by the caller's arrays. Outputs set in the
        // list therefore appear in lhs, and the list can never grow past lhs.length.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sCostSignature);
    }

    /**
     * Invokes the <code>cost</code> MATLAB function, which takes up to 2
     * input arguments and returns up to 1 output argument.
     *
     * @param nargout number of output arguments requested
     * @param rhs input arguments
     * @return Array of length <code>nargout</code> containing the outputs of
     * <code>cost</code>.
     * @throws MWException if an error occurs during the function call or
     * while converting the input arguments to MATLAB arrays
     */
    public Object[] cost(int nargout, Object... rhs) throws MWException
    {
        // The result length is nargout. A value of 0 gives an empty array, and a negative value
        // throws NegativeArraySizeException before any call is made. This method does not check
        // nargout against the signature's one output.
        Object[] lhs = new Object[nargout];
        // Unlike the List and array overloads, rhs goes through getRhsCompat with the same
        // signature first. The returned lhs holds whatever the call set through the list view of
        // it.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sCostSignature), 
                    sCostSignature);
        return lhs;
    }
    
    /**
     * Provides the standard interface for calling the <code>gross</code>
     * MATLAB function, which takes up to 2 input arguments.
     *
     * @param lhs list receiving the output arguments
     * @param rhs list of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void gross(List lhs, List rhs) throws MWException
    {
        // Same as cost(List, List), with the gross signature.
        fMCR.invoke(lhs, rhs, sGrossSignature);
    }

    /**
     * Provides the standard interface for calling the <code>gross</code>
     * MATLAB function, which takes up to 2 input arguments.
     *
     * @param lhs array receiving the output arguments
     * @param rhs array of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void gross(Object[] lhs, Object[] rhs) throws MWException
    {        
        // Same backed-array wrapping as cost(Object[], Object[]).
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sGrossSignature);
    }

    /**
     * Invokes the <code>gross</code> MATLAB function, which takes up to 2
     * input arguments and returns up to 1 output argument.
     *
     * @param nargout number of output arguments requested
     * @param rhs input arguments
     * @return Array of length <code>nargout</code> containing the outputs of
     * <code>gross</code>.
     * @throws MWException if an error occurs during the function call or
     * while converting the input arguments to MATLAB arrays
     */
    public Object[] gross(int nargout, Object... rhs) throws MWException
    {
        // Same nargout rules as cost: the length is nargout, and a negative value throws.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sGrossSignature), 
                    sGrossSignature);
        return lhs;
    }
    
    /**
     * Provides the standard interface for calling the <code>net</code>
     * MATLAB function, which takes up to 3 input arguments.
     *
     * @param lhs list receiving the output arguments
     * @param rhs list of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void net(List lhs, List rhs) throws MWException
    {
        // Same as cost(List, List), with the net signature, which takes up to 3 inputs.
        fMCR.invoke(lhs, rhs, sNetSignature);
    }

    /**
     * Provides the standard interface for calling the <code>net</code>
     * MATLAB function, which takes up to 3 input arguments.
     *
     * @param lhs array receiving the output arguments
     * @param rhs array of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void net(Object[] lhs, Object[] rhs) throws MWException
    {        
        // Same backed-array wrapping as cost(Object[], Object[]).
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sNetSignature);
    }

    /**
     * Invokes the <code>net</code> MATLAB function, which takes up to 3
     * input arguments and returns up to 1 output argument.
     *
     * @param nargout number of output arguments requested
     * @param rhs input arguments
     * @return Array of length <code>nargout</code> containing the outputs of
     * <code>net</code>.
     * @throws MWException if an error occurs during the function call or
     * while converting the input arguments to MATLAB arrays
     */
    public Object[] net(int nargout, Object... rhs) throws MWException
    {
        // Same nargout rules as cost: the length is nargout, and a negative value throws.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sNetSignature), 
                    sNetSignature);
        return lhs;
    }
    
    /**
     * Provides the standard interface for calling the <code>pros</code>
     * MATLAB function, which takes up to 1 input argument.
     *
     * @param lhs list receiving the output arguments
     * @param rhs list of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void pros(List lhs, List rhs) throws MWException
    {
        // Same as cost(List, List), with the pros signature.
        fMCR.invoke(lhs, rhs, sProsSignature);
    }

    /**
     * Provides the standard interface for calling the <code>pros</code>
     * MATLAB function, which takes up to 1 input argument.
     *
     * @param lhs array receiving the output arguments
     * @param rhs array of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void pros(Object[] lhs, Object[] rhs) throws MWException
    {        
        // Same backed-array wrapping as cost(Object[], Object[]).
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sProsSignature);
    }

    /**
     * Invokes the <code>pros</code> MATLAB function, which takes up to 1
     * input argument and returns up to 1 output argument.
     *
     * @param nargout number of output arguments requested
     * @param rhs input arguments
     * @return Array of length <code>nargout</code> containing the outputs of
     * <code>pros</code>.
     * @throws MWException if an error occurs during the function call or
     * while converting the input arguments to MATLAB arrays
     */
    public Object[] pros(int nargout, Object... rhs) throws MWException
    {
        // Same nargout rules as cost: the length is nargout, and a negative value throws.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sProsSignature), 
                    sProsSignature);
        return lhs;
    }
    
    /**
     * Provides the standard interface for calling the <code>sales</code>
     * MATLAB function, which takes up to 1 input argument.
     *
     * @param lhs list receiving the output arguments
     * @param rhs list of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void sales(List lhs, List rhs) throws MWException
    {
        // Same as cost(List, List), with the sales signature.
        fMCR.invoke(lhs, rhs, sSalesSignature);
    }

    /**
     * Provides the standard interface for calling the <code>sales</code>
     * MATLAB function, which takes up to 1 input argument.
     *
     * @param lhs array receiving the output arguments
     * @param rhs array of input arguments
     * @throws MWException if an error occurs during the function call
     * @see MWMCR#invoke
     */
    public void sales(Object[] lhs, Object[] rhs) throws MWException
    {        
        // Same backed-array wrapping as cost(Object[], Object[]).
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sSalesSignature);
    }

    /**
     * Invokes the <code>sales</code> MATLAB function, which takes up to 1
     * input argument and returns up to 1 output argument.
     *
     * @param nargout number of output arguments requested
     * @param rhs input arguments
     * @return Array of length <code>nargout</code> containing the outputs of
     * <code>sales</code>.
     * @throws MWException if an error occurs during the function call or
     * while converting the input arguments to MATLAB arrays
     */
    public Object[] sales(int nargout, Object... rhs) throws MWException
    {
        // Same nargout rules as cost: the length is nargout, and a negative value throws.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sSalesSignature), 
                    sSalesSignature);
        return lhs;
    }
}
