package TorleRix;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * A factory class for constructing {@link MWMCR} instances for the {@link Calc} component.
 */
public class TorleRixMCRFactory
{
    // Prevent direct construction of TorleRixMCRFactory instances
    private TorleRixMCRFactory() { }
    
    /** 
     * Component ID passed to the MCR when it is created.
     */
    private static final String sComponentId =
        "POCclass_57AEA55971E850AA6EB4146615D745F1";
 
    /** 
     * Component name passed to the MCR when it is created.
     */
    private static final String sComponentName =
        "TorleRix";
    
    /**
     * The Component Options instance that provides the basis for 
     * creating all MWMCR instances for {@link Calc}.
     */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(TorleRixMCRFactory.class)
        );
    
    /**
     * Constructs a new instance of the {@link Calc} component.
     * <p>
     * If the options do not specify a ctf source, a copy of the options is
     * made that uses the default ctf source, which loads the archive through
     * this class's class loader.
     * <p>
     * @param options options to pass into {@link MWMCR#newInstance}
     * @return {@link MWMCR} instance for the {@link Calc} component.
     * @see #newInstance()
     */
    public static MWMCR newInstance( MWComponentOptions options ) throws MWException
    {
        // If the caller has not made a decision for the ctf source, then
        // use the ClassLoaderSource.
        if(null == options.getCtfSource()) {
            // The default source is set on a new options object, so setCtfSource never changes the
            // caller's options. A null options argument throws NullPointerException at the
            // getCtfSource check above.
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
 
        // Construct and initialize the MCR instance
        return MWMCR.newInstance(
            options, TorleRixMCRFactory.class, sComponentName,
            sComponentId, new int[]{8,3,0}
        );
    }
 
    /**
     * Constructs a new instance of the {@link Calc} component.
     * @return {@link MWMCR} instance for the {@link Calc} component.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The defaults extract the archive to the cache and read it through this class's class
        // loader. Because they already carry a ctf source, no new options object is created on
        // this path.
        return newInstance(sDefaultComponentOptions);
    }

}
