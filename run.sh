#!/usr/bin/env bash
# Runs the app under Robolectric (its host here) with the stand-in server, following a script of
# user actions from the file given, or from standard input: see README, "Run".
set -euo pipefail
cd "$(dirname "$0")"
script="${1:--}"
[ "$script" = "-" ] || script="$(cd "$(dirname "$script")" && pwd)/$(basename "$script")"
# build when a source, resource or the pom is newer than the last build
stamp=target/run.stamp
if [ ! -f $stamp ] || [ -n "$(find pom.xml src stubs build -newer $stamp -type f 2>/dev/null | head -1)" ]; then
  echo "building..." >&2
  { mvn -q -o test-compile 2>&1 || mvn -q test-compile 2>&1; } | grep -v "Available units\|excluded filename not matched" >&2 || true
  [ -f target/test-classes/stub/host/ScriptRunner.class ] || { echo "build failed" >&2; exit 1; }
  touch $stamp
fi
cp="target/test-classes:target/classes:$(cat target/classpath.txt)"
args=(-Xmx3g -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED
  -Djdk.net.hosts.file=target/stub/hosts
  -Djavax.net.ssl.trustStore=target/stub/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit
  -Djavax.net.ssl.trustStoreType=PKCS12 -Dvalleno.api.strategy=http://localhost -Dscript="$script")
[ -n "${RUN_LOG:-}" ] && args+=(-Drobolectric.logging=stdout)
# a network namespace of its own when it can have one, so that ports 80/443 are free for the
# stand-in server whatever else runs on this machine
if [ "$(id -u)" = 0 ] && unshare -n true 2>/dev/null; then
  exec unshare -n bash -c 'ip link set lo up; exec "$@"' run java -cp "$cp" "${args[@]}" stub.host.ScriptRunner
fi
exec java -cp "$cp" "${args[@]}" stub.host.ScriptRunner
