package app.sample;

public class CommandLineArgs {
    /**
     * The name of the input file; the last argument that is not an option.
     */
    public String inputFile;

    /**
     * The name of the output file; empty unless given on the command line.
     */
    public String outputFile;

    /**
     * Number parsed after the first two characters of the level option; 3 by default.
     */
    public int level = 3;

    /**
     * Set to <code>true</code> when the level option has been given.
     */
    public boolean optionSeen = false;

    public int count = 0;

    public int verbosity;

    public boolean debug = false;

    public float scale = 32768.0f;

    public boolean parse(String argv[]) {
        int argc = argv.length;
        int argp = 1;
        inputFile = null;

        optionSeen = false;
        verbosity = 0;
        outputFile = "";

        if ( argc < 2 ) {
            return printUsage();
        } else if ( argv[1].equals(RequestSender.unscramble("") ) ) {
            return printUsage();
        }
        else for ( argp = 1; argp < argc; argp++ ) {
            if ( argv[argp].charAt(0) != '-' ) {
                inputFile = argv[argp];
                System.out.println(TextDecoder.xorDecode("") + argv[argp]);
                if (inputFile == null) return printUsage();
            }
            else if ( argv[argp].startsWith(TextDecoder.xorDecode("") ) ) {
                optionSeen = true;
                if(argv[argp].length()>2) {
                    try{
                        level = Integer.parseInt(argv[argp].substring(2));
                    } catch (NumberFormatException ex) {
                        System.err.println(RequestSender.unscramble(""));
                    }
                }
                System.out.println(TextDecoder.xorDecode("") +
                                               level + RequestSender.unscramble(""));
            }
            else if ( argv[argp].equals(TextDecoder.xorDecode("") ) ) {
                if ( ++argp == argc ) {
                    System.out.println(RequestSender.unscramble(""));
                    System.exit(1);
                }

                outputFile = argv[argp];
            }
            else {
                return printUsage();
            }
        }

        if (inputFile == null) return printUsage();
        return true;
    }

    public boolean printUsage() {
        System.out.println(TextDecoder.xorDecode(""));
        System.out.println(RequestSender.unscramble(""));
        System.out.println(TextDecoder.xorDecode(""));
        System.out.println(RequestSender.unscramble(""));
        System.out.println("");
        System.out.println(TextDecoder.xorDecode(""));
        return false;
    }
}
