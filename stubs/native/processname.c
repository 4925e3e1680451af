/* Stand-in for Android's zygote naming the app's process: preloaded (LD_PRELOAD) into the JVM that hosts the app,
   it moves the argument strings aside before main and writes the package name in their place, so that
   /proc/self/cmdline reads the package name, as it does for an app process on a device.
   The name comes from the environment variable APP_PROCESS_NAME. */
#include <stdlib.h>
#include <string.h>

__attribute__((constructor))
static void name_process(int argc, char **argv, char **envp) {
    const char *name = getenv("APP_PROCESS_NAME");
    if (name == NULL || argc <= 0 || argv == NULL || argv[0] == NULL) return;
    char *start = argv[0];
    char *end = argv[argc - 1] + strlen(argv[argc - 1]);
    size_t room = (size_t) (end - start);
    if (strlen(name) > room) return;
    for (int i = 0; i < argc; i++) argv[i] = strdup(argv[i]);
    memset(start, 0, room);
    memcpy(start, name, strlen(name));
    (void) envp;
}
