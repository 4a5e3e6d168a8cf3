#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin): puts the AARs' classes on the class path, makes R
# and resources.ap_ with Debian's aapt, writes Robolectric's test_config.properties, and builds the
# stand-in server (stubs/server) with its self-signed certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-unpacked $T/generated-sources/r

resdirs=()
packages=(com.lanmevel.module.loanmarket.loanhome com.sybetro.pubmodle com.welvarex.card
          com.zenlenix.baselibrary com.galsanex.treefinancetools)
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    # Robolectric's own AARs (androidx.test) belong to the tests alone.
    case "$name" in monitor-*|espresso-idling-resource-*) out=$T/test-classes; test=1 ;; *) out=$T/classes; test= ;; esac
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d $out; fi
        done
    fi
    [ -n "$test" ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.xn.ppcredit | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.xn.ppcredit
PROPS

# The stand-in server: its classes, the hosts file pointing every host at its address (the first
# argument, 127.0.0.1 by default), and a certificate naming every host of stubs/server/hosts.
mkdir -p $T/server/classes
sed "s/^127\.0\.0\.1 /${1:-127.0.0.1} /" stubs/server/hosts > $T/server/hosts
javac -nowarn -d $T/server/classes $(find stubs/server -name '*.java')
if [ ! -f $T/server/truststore.p12 ] || [ stubs/server/hosts -nt $T/server/truststore.p12 ]; then
    rm -f $T/server/keystore.p12 $T/server/truststore.p12 $T/server/server.cer
    san=$(awk '!/^#/ && NF>1 {print "dns:" $2}' stubs/server/hosts | sort -u | paste -sd, -)
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
        -ext "SAN=$san,ip:127.0.0.1" -keystore $T/server/keystore.p12 -storetype PKCS12 \
        -storepass changeit -keypass changeit >/dev/null 2>&1
    keytool -exportcert -alias server -keystore $T/server/keystore.p12 -storepass changeit \
        -file $T/server/server.cer >/dev/null 2>&1
    keytool -importcert -noprompt -alias server -file $T/server/server.cer \
        -keystore $T/server/truststore.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
