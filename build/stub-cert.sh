#!/usr/bin/env bash
# For the stand-in server (stubs/server): a hosts file that sends the code's own host names
# (stubs/server/hosts.txt) to this machine, and a certificate for those names with a trust store
# holding it. Made again when the list of names changes.
set -euo pipefail
cd "$(dirname "$0")/.."
D=target/stub
LIST=stubs/server/hosts.txt
mkdir -p $D
[ -f $D/trust.p12 ] && [ $D/trust.p12 -nt $LIST ] && exit 0
rm -f $D/server.p12 $D/trust.p12 $D/server.cer
# a line may name its own address first (the pusher's socket listens on 127.0.0.2)
{ echo "127.0.0.1 localhost"; sed -E '/^[0-9.]+ /!s/^/127.0.0.1 /' $LIST; } > $D/hosts
san=$(sed -E 's/^[0-9.]+ //; s/^/dns:/' $LIST | tr '\n' ',' | sed 's/,$//')
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -dname CN=stub.example -validity 3650 \
  -ext "SAN=$san" -keystore $D/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias stub -keystore $D/server.p12 -storetype PKCS12 -storepass changeit -file $D/server.cer >/dev/null 2>&1
keytool -importcert -noprompt -alias stub -file $D/server.cer -keystore $D/trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
