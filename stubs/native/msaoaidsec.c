/* Stand-in for the MSA OAID security library (libmsaoaidsec.so) that CkMyApplication loads with
   System.loadLibrary: an empty shared library, built with gcc and put on java.library.path. */
