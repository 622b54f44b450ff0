#!/usr/bin/env bash
# Makes the replacement server's TLS key and certificate (target/stub-keystore.p12), naming every
# host of stubs/hosts; the tests and the start command trust it through javax.net.ssl.trustStore.
set -euo pipefail
cd "$(dirname "$0")/.."
ks=target/stub-keystore.p12
[ -f $ks ] && [ $ks -nt stubs/hosts ] && exit 0
mkdir -p target
rm -f $ks
san=$(awk '!/^#/ && NF == 2 {printf "%sdns:%s", (n++ ? "," : ""), $2}' stubs/hosts)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=$san" -keystore $ks -storetype PKCS12 -storepass changeit -keypass changeit -noprompt
